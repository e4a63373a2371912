/*
 * Turns a tap on a span of text into an accessibility action on its host: onClick puts spanId into
 * a Bundle and has host.info perform actionId with it. The tapped View is not used.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibleClickableSpan extends ClickableSpan {
    public final int actionId;

    public final int spanId;

    public final NodeInfoWrapper host;

    public AccessibleClickableSpan(int spanId, NodeInfoWrapper host, int actionId) {
        this.spanId = spanId;
        this.host = host;
        this.actionId = actionId;
    }

    public void onClick(View view) {
        Bundle arguments = new Bundle();
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.host.info.performAction(this.actionId, arguments);
    }
}
