package markers

/** A unique state marker compared by identity; [group] tells which part of the runtime uses it. */
class Marker(private val name: String, val group: Int) {
    /**
     * Marker("x", 0) prints as <x>; equals stays identity, so two markers with the same name never
     * match.
     */
    override fun toString() = "<$name>"
}
