package app.delegate;

/**
 * Describes one item kind: matches selects items by value and position, getLayoutId names its
 * layout, bind fills a holder.
 */
public interface ItemBinder<T> {

    boolean matches(T item, int position);

    int getLayoutId();

    void bind(RecyclerHolder holder, T t, int position);
}
