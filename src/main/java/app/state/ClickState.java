/*
 * Mutable holder for a clicked flag and a path, shared by reference; ItemClickListener sets
 * clicked.
 */
package app.state;

public final class ClickState {
    public boolean clicked;
    public String path;
}
