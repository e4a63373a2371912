/*
 * Pairs each int array with index constants that name positions inside it: IndicatorLoadingView
 * has six entries indexed 0 to 5, LoadingView one entry at 0, and ShadowLayout thirty-four entries
 * indexed 0 to 33. Each index must match where its entry sits, so inserting or removing an array
 * element means renumbering every index after it. For example, ShadowLayout_hl_text is 30 and
 * selects the thirty-first element of ShadowLayout.
 */
package app.res.ids;

public final class StyleableIds {

  /**
   * Entries run in ascending numeric order, and the index constants below follow that order with
   * their names in character-code order.
   */
  public static final int[] IndicatorLoadingView =
      new int[]{2130903651, 2130903655, 2130903861, 2130903865, 2130903872, 2130903876};

  /**
   * Index 0 selects the first entry of IndicatorLoadingView.
   */
  public static final int IndicatorLoadingView_indicatorColor = 0;

  public static final int IndicatorLoadingView_indicatorName = 1;

  public static final int IndicatorLoadingView_maxHeight = 2;

  public static final int IndicatorLoadingView_maxWidth = 3;

  public static final int IndicatorLoadingView_minHeight = 4;

  public static final int IndicatorLoadingView_minWidth = 5;

  /**
   * Single-entry array, so LoadingView_loading_drawable at 0 is its only valid index.
   */
  public static final int[] LoadingView = new int[]{2130903803};

  public static final int LoadingView_loading_drawable = 0;

  /**
   * Thirty-four entries; the largest valid index, 33, belongs to ShadowLayout_hl_text_true.
   */
  public static final int[] ShadowLayout = new int[]{2130903262, 2130903595, 2130903596, 2130903597,
      2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604,
      2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611,
      2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618,
      2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625,
      2130903626, 2130903627};

  /**
   * clickable comes first at 0, ahead of every hl_ entry.
   */
  public static final int ShadowLayout_clickable = 0;

  public static final int ShadowLayout_hl_angle = 1;

  public static final int ShadowLayout_hl_bindTextView = 2;

  public static final int ShadowLayout_hl_centerColor = 3;

  public static final int ShadowLayout_hl_cornerRadius = 4;

  public static final int ShadowLayout_hl_cornerRadius_leftBottom = 5;

  public static final int ShadowLayout_hl_cornerRadius_leftTop = 6;

  public static final int ShadowLayout_hl_cornerRadius_rightBottom = 7;

  public static final int ShadowLayout_hl_cornerRadius_rightTop = 8;

  public static final int ShadowLayout_hl_endColor = 9;

  public static final int ShadowLayout_hl_layoutBackground = 10;

  public static final int ShadowLayout_hl_layoutBackground_clickFalse = 11;

  public static final int ShadowLayout_hl_layoutBackground_true = 12;

  public static final int ShadowLayout_hl_shadowColor = 13;

  public static final int ShadowLayout_hl_shadowHidden = 14;

  public static final int ShadowLayout_hl_shadowHiddenBottom = 15;

  public static final int ShadowLayout_hl_shadowHiddenLeft = 16;

  public static final int ShadowLayout_hl_shadowHiddenRight = 17;

  public static final int ShadowLayout_hl_shadowHiddenTop = 18;

  public static final int ShadowLayout_hl_shadowLimit = 19;

  public static final int ShadowLayout_hl_shadowOffsetX = 20;

  public static final int ShadowLayout_hl_shadowOffsetY = 21;

  public static final int ShadowLayout_hl_shadowSymmetry = 22;

  public static final int ShadowLayout_hl_shapeMode = 23;

  public static final int ShadowLayout_hl_startColor = 24;

  public static final int ShadowLayout_hl_strokeColor = 25;

  public static final int ShadowLayout_hl_strokeColor_true = 26;

  public static final int ShadowLayout_hl_strokeWith = 27;

  public static final int ShadowLayout_hl_stroke_dashGap = 28;

  public static final int ShadowLayout_hl_stroke_dashWidth = 29;

  public static final int ShadowLayout_hl_text = 30;

  public static final int ShadowLayout_hl_textColor = 31;

  public static final int ShadowLayout_hl_textColor_true = 32;

  /**
   * Last index of ShadowLayout; a new trailing entry would take 34.
   */
  public static final int ShadowLayout_hl_text_true = 33;
}
