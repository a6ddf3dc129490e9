/*
 * Declaration order sets the ordinals: TOP_DOWN is 0 and BOTTOM_UP is 1.
 */
package app.options;

/** The order of a file walk: directories before (TOP_DOWN) or after (BOTTOM_UP) their files. */
public enum FlowOptions {
    TOP_DOWN,
    BOTTOM_UP
}
