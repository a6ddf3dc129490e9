package app.labels

/** The group a LabelEntry belongs to. */
class LabelGroup
