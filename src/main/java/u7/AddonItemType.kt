/*
 * The two kinds of catalogue entry; the add-on screen shows different sections for each kind.
 */
package u7

enum class AddonItemType { MINECRAFT, ROBLOX }
