/*
 * Holds a label id, an optional name and an optional parent LabelGroup.
 */
package app.labels

class LabelEntry(val parent: LabelGroup?, val name: String?, val labelId: String) {

}
