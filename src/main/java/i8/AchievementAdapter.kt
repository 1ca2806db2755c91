package i8

/** One text row per achievement, as the store's rows. */
typealias AchievementAdapter = j8.ProductAdapter
