/*
 * Connects NotificationAppViewHolder's three view fields to the row's views by id, and clears them
 * again on unbind. findRequiredViewAsType throws when an id is missing from the view tree or
 * points to a view of another type, so the layout and the fields must stay in step.
 */
package com.elravan.cleanmaster.ui.home.notification_clean;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class NotificationAppViewHolder_ViewBinding implements Unbinder {
    private NotificationAppViewHolder target;

    public NotificationAppViewHolder_ViewBinding(NotificationAppViewHolder notificationAppViewHolder, View view) {
        this.target = notificationAppViewHolder;
        notificationAppViewHolder.checkBox = Utils.findRequiredViewAsType(view, R.id.checkBox, "field 'checkBox'", Switch.class);
        notificationAppViewHolder.imageView = Utils.findRequiredViewAsType(view, R.id.iconView, "field 'imageView'", ImageView.class);
        notificationAppViewHolder.textView = Utils.findRequiredViewAsType(view, R.id.nameView, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        NotificationAppViewHolder notificationAppViewHolder = this.target;
        // A second unbind finds target null and throws, so each binding can be released only once.
        if (notificationAppViewHolder != null) {
            // Clearing target first is what sends any later unbind call into the throwing branch.
            this.target = null;
            notificationAppViewHolder.checkBox = null;
            notificationAppViewHolder.imageView = null;
            notificationAppViewHolder.textView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
