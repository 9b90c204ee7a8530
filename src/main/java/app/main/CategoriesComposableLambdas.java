/*
 * Wraps composable content blocks from ComposableLambdas, ComposableSingletonsLambda and two
 * standalone objects into keyed ComposableLambda instances. All fields are public static final, so
 * the first access to any of them initializes the class and builds all twenty-seven wrappers in
 * declaration order. Every later access returns the same objects. The class is abstract and has
 * only static members, so it serves as a holder and cannot be instantiated directly.
 */
package app.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.ComposableLambdas;

/**
 * Composable lambdas are held as static singletons, so each recomposition reuses the same instance
 * instead of allocating a new lambda.
 */
public abstract class CategoriesComposableLambdas {
	/**
	 * The integer is the key Compose uses to identify this lambda's group. It must stay unique
	 * among these instances. Changing it makes Compose treat the content as new and drop state
	 * remembered inside it. false means the instance is not tracked for later updates.
	 */
	public static final ComposableLambda composableLambda1 = ComposableLambdaKt.composableLambdaInstance(-1329704821, false, ComposableLambdas.categoriesRewardedAdIcon);
	/**
	 * Some entries come from standalone composable objects rather than ComposableSingletonsLambda
	 * or ComposableLambdas. The key rules are the same.
	 */
	public static final ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(629246170, false, SearchIconComposable.searchIconComposable);
	/**
	 * The number at the end of each field name is only its declaration position. It says nothing
	 * about where or in what order the content appears, so look at the wrapped block to see what
	 * an entry holds.
	 */
	public static final ComposableLambda composableLambda3 = ComposableLambdaKt.composableLambdaInstance(852989397, false, ComposableSingletonsLambda.categoriesHelpIcon);
	public static final ComposableLambda composableLambda4 = ComposableLambdaKt.composableLambdaInstance(-1747804093, false, ComposableSingletonsLambda.categoriesVideoIcon);
	public static final ComposableLambda composableLambda5 = ComposableLambdaKt.composableLambdaInstance(-1478927746, false, ComposableSingletonsLambda.categoriesOverflowIcon);
	public static final ComposableLambda composableLambda6 = ComposableLambdaKt.composableLambdaInstance(119280976, false, ComposableSingletonsLambda.categoriesCaptionText);
	public static final ComposableLambda composableLambda7 = ComposableLambdaKt.composableLambdaInstance(859022765, false, ComposableSingletonsLambda.categoriesAddIcon);
	public static final ComposableLambda composableLambda8 = ComposableLambdaKt.composableLambdaInstance(-708934699, false, ComposableSingletonsLambda.categoriesLabelText);
	/**
	 * categoriesVideoIconAlt is wrapped separately from categoriesVideoIcon and has its own key,
	 * so Compose treats the two as unrelated groups and keeps any remembered state apart.
	 */
	public static final ComposableLambda composableLambda9 = ComposableLambdaKt.composableLambdaInstance(-860421134, false, ComposableSingletonsLambda.categoriesVideoIconAlt);
	/**
	 * From composableLambda11 on, the entries come in icon-then-title pairs for each category:
	 * movies, history, religion, art, general knowledge and computers. categoriesBooksTitle has no
	 * icon wrapper among these fields.
	 */
	public static final ComposableLambda composableLambda10 = ComposableLambdaKt.composableLambdaInstance(1082998137, false, ComposableLambdas.categoriesBooksTitle);
	public static final ComposableLambda composableLambda11 = ComposableLambdaKt.composableLambdaInstance(-989713770, false, ComposableLambdas.categoriesMoviesIcon);
	public static final ComposableLambda composableLambda12 = ComposableLambdaKt.composableLambdaInstance(-1403695400, false, ComposableLambdas.categoriesMoviesTitle);
	public static final ComposableLambda composableLambda13 = ComposableLambdaKt.composableLambdaInstance(818559989, false, ComposableLambdas.categoriesHistoryIcon);
	public static final ComposableLambda composableLambda14 = ComposableLambdaKt.composableLambdaInstance(404578359, false, ComposableLambdas.categoriesHistoryTitle);
	public static final ComposableLambda composableLambda15 = ComposableLambdaKt.composableLambdaInstance(-1668133548, false, ComposableLambdas.categoriesReligionIcon);
	public static final ComposableLambda composableLambda16 = ComposableLambdaKt.composableLambdaInstance(-2082115178, false, ComposableLambdas.categoriesReligionTitle);
	public static final ComposableLambda composableLambda17 = ComposableLambdaKt.composableLambdaInstance(140140211, false, ComposableLambdas.categoriesArtIcon);
	public static final ComposableLambda composableLambda18 = ComposableLambdaKt.composableLambdaInstance(-273841419, false, ComposableLambdas.categoriesArtTitle);
	public static final ComposableLambda composableLambda19 = ComposableLambdaKt.composableLambdaInstance(1948413970, false, ComposableLambdas.categoriesGeneralKnowledgeIcon);
	public static final ComposableLambda composableLambda20 = ComposableLambdaKt.composableLambdaInstance(-263315778, false, ComposableLambdas.categoriesGeneralKnowledgeTitle);
	public static final ComposableLambda composableLambda21 = ComposableLambdaKt.composableLambdaInstance(187108251, false, ComposableLambdas.categoriesComputersIcon);
	/**
	 * Adding a category to this run means adding two fields, icon and title, each with a new key
	 * that differs from every other key in the class.
	 */
	public static final ComposableLambda composableLambda22 = ComposableLambdaKt.composableLambdaInstance(1534432340, false, ComposableLambdas.categoriesComputersTitle);
	/**
	 * Same key rules as the entries above. The key must not collide with any other entry here.
	 */
	public static final ComposableLambda composableLambda23 = ComposableLambdaKt.composableLambdaInstance(-538279567, false, BuildIconComposable.buildIconComposable);
	/**
	 * The keys are arbitrary 32-bit values and their sign carries no meaning, so 1544957981 and
	 * -1718691018 follow the same rules.
	 */
	public static final ComposableLambda composableLambda24 = ComposableLambdaKt.composableLambdaInstance(1544957981, false, ComposableSingletonsLambda.categoriesTitleText);
	public static final ComposableLambda composableLambda25 = ComposableLambdaKt.composableLambdaInstance(1995382010, false, ComposableSingletonsLambda.categoriesAdIcon);
	public static final ComposableLambda composableLambda26 = ComposableLambdaKt.composableLambdaInstance(-1718691018, false, ComposableSingletonsLambda.categoriesGridContent);
	/**
	 * Each wrapper captures the block its source field holds when this class initializes and keeps
	 * that reference afterwards.
	 */
	public static final ComposableLambda composableLambda27 = ComposableLambdaKt.composableLambdaInstance(492544987, false, ComposableSingletonsLambda.categoriesSurface);
}
