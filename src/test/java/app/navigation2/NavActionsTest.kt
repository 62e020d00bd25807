/*
 * Checks navigation actions and Safe Args classes against the four inflated graphs, without a
 * NavController or any fragment. Action ids come from a text scan of the main sources and from the
 * compiled Directions classes in target/classes, and each one goes through problem, which reports
 * a missing action, a wrong source, an unknown target or an undeclared argument. A third test
 * feeds each listed Args class a bundle built from its destination's declared arguments and
 * compares the fields it reads. Both file-based tests depend on the working directory being the
 * module root.
 */
package app.navigation2

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import androidx.test.core.app.ApplicationProvider
import com.ixrito.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * Every navigation action the code names (R.id.action_* in src/main/java and the *Directions classes)
 * resolves in its graph as NavController resolves it: the source destination (named in the action id)
 * or one of its parent graphs holds the action, its target is found from there, and every argument the
 * directions put is one the target declares.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NavActionsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private class Recorder(private val name: String) : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(name)
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) = destination
    }

    /**
     * The graph navigator plus the two recorders let NavInflater create graph, fragment and dialog
     * destinations; the four graphs are inflated once per test instance.
     */
    private val graphs = NavigatorProvider().run {
        addNavigator(NavGraphNavigator(this)); addNavigator("fragment", Recorder("fragment")); addNavigator("dialog", Recorder("dialog"))
        listOf(R.xml.nav_main, R.xml.home_content, R.xml.admin_content, R.xml.nav_search).map { NavInflater(context, this).inflate(it) }
    }

    /**
     * Returns the graph itself and every destination below it, nested graphs included, so actions
     * attached to a graph are found as well as actions on leaf destinations.
     */
    private fun NavGraph.all(): List<NavDestination> = listOf(this) + flatMap { if (it is NavGraph) it.all() else listOf(it) }
    /**
     * getResourceEntryName throws for id 0, which is why callers check it.id != 0 before naming a
     * destination.
     */
    private fun name(id: Int) = context.resources.getResourceEntryName(id)

    /** The problem with one action, or null when it resolves. */
    private fun problem(actionId: Int, args: Bundle?): String? {
        val action = name(actionId)
        val holders = graphs.flatMap { it.all() }.filter { it.getAction(actionId) != null }
        if (holders.isEmpty()) return "$action: in no graph"
        // The lazy group takes the text up to the first _to_ or _self:
        // action_nav_home_fragment_to_nav_detail_fragment gives nav_home_fragment, and a name with
        // neither suffix gives null.
        val from = Regex("action_(.+?)_(to_.+|self)").matchEntire(action)?.groupValues?.get(1)
        // The holder whose entry name equals the parsed source is preferred; otherwise the first
        // holder found stands in, and the next line reports the mismatch.
        val source = holders.firstOrNull { it.id != 0 && name(it.id) == from } ?: holders.first()
        // A global action, or a name that does not parse, skips this check, since either one can
        // sit on any holder.
        if (from != null && from != "global" && source.id != 0 && name(source.id) != from) return "$action: not reachable from $from"
        val target = source.getAction(actionId)!!.destinationId
        // The target is looked up from the graph that holds the source, or from the source itself
        // when it is a graph; findNode also searches the parent graphs.
        val graph = source as? NavGraph ?: source.parent!!
        val node = graph.findNode(target) ?: return "$action: target ${name(target)} unknown from ${name(source.id)}"
        // When the target is a nested graph, arguments declared on its start destination count as
        // declared too.
        val declared = node.arguments.keys + ((node as? NavGraph)?.findNode(node.startDestinationId)?.arguments?.keys ?: emptySet())
        // Yields null when there is no bundle or when every key in it is declared; otherwise it
        // lists the keys the target lacks.
        return args?.keySet()?.filterNot { it in declared }?.takeIf { it.isNotEmpty() }?.let { "$action: ${name(target)} lacks $it" }
    }

    @Test
    fun everyActionIdTheCodeNamesResolves() {
        val named = File("src/main/java").walk().filter { it.isFile }
            .flatMap { Regex("R\\.id\\.(action_\\w+)").findAll(it.readText()).map { m -> m.groupValues[1] } }.toSortedSet()
        // getIdentifier returns 0 for a name that exists in the source but not in the resources;
        // the next filter drops those.
        val ids = named.map { context.resources.getIdentifier(it, "id", context.packageName) to it }
        // Menu and view ids share the action_ prefix; the navigation actions are the ids some graph holds or whose name reads as one.
        val navigation = ids.filter { (id, n) -> id != 0 && (graphs.any { g -> g.all().any { it.getAction(id) != null } } || n.contains("_to_") || n.startsWith("action_global_") || n.startsWith("action_nav_")) }
        assertEquals(emptyList<String>(), navigation.mapNotNull { (id, _) -> problem(id, null) })
        // A lower bound keeps the test from passing when the scan finds nothing, for example from
        // another working directory, because an empty list also satisfies the assertion above.
        assertEquals(true, navigation.size >= 30)
    }

    @Test
    fun everyDirectionsClassResolvesWithItsArguments() {
        val packages = listOf("app/navigation2", "app/ui/detail", "app/prefs", "app/search", "app/bottomsheet", "app/tag",
            "app/publicuser", "app/preference", "app/filter", "app/navigation", "app/provider", "app/nav")
        // A missing directory gives null from listFiles, hence orEmpty; classes are loaded without
        // running their static initializers.
        val directions = packages.flatMap { p -> File("target/classes/$p").listFiles { f -> f.name.endsWith(".class") }.orEmpty().toList() }
            .map { Class.forName(it.path.removePrefix("target/classes/").removeSuffix(".class").replace('/', '.'), false, javaClass.classLoader) }
            .filter { NavDirections::class.java.isAssignableFrom(it) && !it.isInterface && !java.lang.reflect.Modifier.isAbstract(it.modifiers) }
            .map { build(it) }
        assertEquals(emptyList<String>(), directions.mapNotNull { problem(it.actionId, it.arguments) })
        // Same guard as the first test: an empty class list would pass the assertion above it.
        assertEquals(true, directions.size >= 25)
    }

    /** Each *Args class reads its destination's arguments under the names and types the graph declares them. */
    @Test
    fun everyArgsClassReadsTheArgumentsItsDestinationDeclares() {
        // Maps each Args class name to its destination's entry name; the names are used exactly as
        // written here.
        val argsOf = mapOf("navigation.HomeFragmentArgs" to "nav_home_fragment", "app.buy.di.BuyFragmentArgs" to "nav_buy_fragment",
            "app.ui.detail.DetailFragmentArgs" to "nav_detail_fragment", "app.ui.base.WebFragmentArgs" to "user",
            "app.search.SearchFragmentArgs" to "nav_search_fragment", "app.dialog2.DialogArgs" to "dialog",
            "app.bottomsheet.BottomSheetDialogArgs" to "bottomSheetDialog", "app.tag.TagFragmentArgs" to "nav_tag_fragment",
            "app.publicuser.PublicUserFragmentArgs" to "nav_public_profile_fragment", "app.preference.PreferenceFragmentArgs" to "nav_preference_fragment",
            "app.filter.FilterFragmentArgs" to "filterFragment", "rules.RulesFragmentArgs" to "nav_upload_rules_only_fragment")
        val problems = argsOf.flatMap { (type, destination) ->
            val node = graphs.flatMap { it.all() }.single { it.id != 0 && name(it.id) == destination }
            val sent = Bundle()
            // Only String, Int and Boolean arguments get sample values; arguments of other types
            // stay out of the bundle and are checked only by name.
            node.arguments.forEach { (arg, declared) ->
                when (declared.type) {
                    androidx.navigation.NavType.StringType -> sent.putString(arg, "v_$arg")
                    androidx.navigation.NavType.IntType -> sent.putInt(arg, 7)
                    androidx.navigation.NavType.BoolType -> sent.putBoolean(arg, true)
                    else -> {}
                }
            }
            val args = Class.forName(type).getMethod("fromBundle", Bundle::class.java).invoke(null, sent)
            args.javaClass.declaredFields.filterNot { java.lang.reflect.Modifier.isStatic(it.modifiers) }.mapNotNull { field ->
                field.isAccessible = true
                when {
                    field.name !in node.arguments -> "$type: $destination declares no ${field.name}"
                    // A field whose argument was sent must hold the same value, e.g. an Int
                    // argument must read back as 7.
                    sent.containsKey(field.name) && sent.get(field.name) != field.get(args) -> "$type: ${field.name} read as ${field.get(args)}"
                    else -> null
                }
            }
        }
        assertEquals(emptyList<String>(), problems)
    }

    /** One instance through its defaults (Kotlin's synthetic default constructor), plain values where a parameter has none. */
    private fun build(type: Class<*>): NavDirections {
        // A no-argument constructor, when present, is used directly.
        type.declaredConstructors.firstOrNull { it.parameterCount == 0 }?.let { it.isAccessible = true; return it.newInstance() as NavDirections }
        // Kotlin's synthetic default constructor ends with an int bit mask followed by a
        // DefaultConstructorMarker; when it is absent, the first public constructor is used.
        val c = type.declaredConstructors.firstOrNull { it.parameterTypes.lastOrNull()?.name == "kotlin.jvm.internal.DefaultConstructorMarker" }
            ?: type.constructors.first()
        val values = c.parameterTypes.mapIndexed { i, t ->
            when {
                // The int just before the marker is the default mask; -1 sets every bit, so each
                // parameter with a default takes that default.
                t == Int::class.javaPrimitiveType -> if (i == c.parameterCount - 2) -1 else 1
                t == Boolean::class.javaPrimitiveType -> false
                t == Long::class.javaPrimitiveType -> 1L
                // Parameters without a default get plain values; the marker and any other
                // reference type get null.
                t == String::class.java -> "1"
                else -> null
            }
        }
        c.isAccessible = true
        return c.newInstance(*values.toTypedArray()) as NavDirections
    }
}
