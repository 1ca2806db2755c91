package u7

/**
 * One catalogue entry as the content server lists it; a locked entry needs the subscription.
 */
class AddonItem(
    val title: String,
    val author: String,
    val description: String,
    val images: List<String>,
    val type: AddonItemType,
    val online: String,
    val visits: String,
    val created: String,
    val serverSize: String,
    val products: List<String>,
    val achievements: List<String>,
    var locked: Boolean,
    // The page that "go" opens
    val link: String,
)
