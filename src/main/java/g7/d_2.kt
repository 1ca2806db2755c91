package g7

/** The "done once" flag. */
typealias d_2 = kotlin.jvm.internal.Ref.BooleanRef
