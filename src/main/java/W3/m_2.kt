package W3

/** The target of DotsPageListener's (Int, Int, m_2) form; nothing in the app builds that form. */
class m_2
