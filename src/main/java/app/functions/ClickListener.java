/*
 * Its one abstract method takes and returns Object, so a Java lambda can implement it.
 */
package app.functions;

/** A one-argument callback (the walk's onEnter and onLeave). */
public interface ClickListener {
    Object invoke(Object value);
}
