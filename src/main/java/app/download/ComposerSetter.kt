package app.download

import androidx.compose.runtime.Composer

/**
 * Compose's `Updater.set` (an inline function of a value class, so Java can't name it) under the
 * names the layout code calls it by: the node's setter runs when inserting or when
 * the value differs from the remembered one.
 */
object ComposerSetter {
    @JvmStatic
    fun set(value: Any?, composer: Composer, block: Function2<*, *, *>) = updaterSet(value, composer, block)

    @JvmStatic
    fun update(value: Any?, composer: Composer, block: Function2<*, *, *>) = updaterSet(value, composer, block)

    @JvmStatic
    fun applySetter(value: Any?, composer: Composer, block: Function2<*, *, *>) = updaterSet(value, composer, block)

    @JvmStatic
    fun Y(value: Any?, composer: Composer, block: Function2<*, *, *>) = updaterSet(value, composer, block)

    /** The settings screen's titled card (SettingsParts.SectionCard); [content] is the card's ColumnScope lambda. */
    @JvmStatic
    fun sectionCard(title: String, modifier: androidx.compose.ui.Modifier?, content: Any, composer: Composer, changed: Int, defaults: Int) =
        SettingsCalls.sectionCard(title, modifier, content, composer, changed, defaults)

    @JvmStatic
    fun j(title: String, modifier: androidx.compose.ui.Modifier?, content: Any, composer: Composer, changed: Int, defaults: Int) =
        SettingsCalls.sectionCard(title, modifier, content, composer, changed, defaults)

    /** The line between two rows of a settings card. */
    @JvmStatic
    fun divider(changed: Int, composer: Composer) = SettingsCalls.divider(changed, composer)

    @JvmStatic
    fun itemSpacer(changed: Int, composer: Composer) = SettingsCalls.divider(changed, composer)

    @JvmStatic
    fun k(changed: Int, composer: Composer) = SettingsCalls.divider(changed, composer)

    /** A label and its value with an icon (SettingsParts.InfoRow). */
    @androidx.compose.runtime.Composable
    @JvmStatic
    @JvmName("infoRow")
    fun infoRow(icon: androidx.compose.ui.graphics.vector.ImageVector, tint: androidx.compose.ui.graphics.Color, label: String, value: String) =
        SettingsParts.InfoRow(icon, tint, label, value)


    /** FilteredSet.equals: Guava Sets.equalsImpl (package-private), by reflection. */
    @JvmStatic
    fun setEquals(set: Set<*>, other: Any?): Boolean = GuavaSetsHandles.equalsImpl(set, other)

    /** FilteredSet.hashCode: Guava Sets.hashCodeImpl (package-private), by reflection. */
    @JvmStatic
    fun setHashCode(set: Set<*>): Int = GuavaSetsHandles.hashCodeImpl(set)
}

/** The body of `Updater.set(value, block)` on the composer's current node. */
@Suppress("UNCHECKED_CAST")
fun updaterSet(value: Any?, composer: Composer, block: Function2<*, *, *>) {
    if (composer.inserting || composer.rememberedValue() != value) {
        composer.updateRememberedValue(value)
        composer.apply(value, block as Function2<Any?, Any?, Unit>)
    }
}

/**
 * R8's outline of the compound-key-hash branch of `Updater.set`: the caller has already compared;
 * this stores [hash] and hands [value] to the node's SetCompositeKeyHash.
 */
@Suppress("UNCHECKED_CAST")
fun keyHashSet(hash: Int, composer: Composer, value: Int, block: Function2<*, *, *>) {
    composer.updateRememberedValue(hash)
    composer.apply(value, block as Function2<Any?, Int, Unit>)
}
