package bindings;

/**
 * Binding of the rate-us dialog's parts. As the button row: root = the row, content = the row, divider = the divider,
 * icon = the "rate now" button. As the rating view (kind 22): root = the button row's binding, content = the rating
 * bar, divider = the rating text.
 */
public final class GoogleAdTextHolder {

    public final Object root;
    public final Object content;
    public final Object divider;
    public final Object icon;

    public GoogleAdTextHolder(Object root, Object content, Object divider, Object icon) {
        this.root = root;
        this.content = content;
        this.divider = divider;
        this.icon = icon;
    }

    /** As a dialog list row: the title view is the second slot. */
    public Object getTitle() {
        return content;
    }
}
