package buttonlisteners

/** The more button opens the question just as the row does. */
typealias MoreButtonClickListener = clicklisteners.ItemClickListener
