/*
 * Builds the subscription screen. SubscriptionScreen collects the view model's state, routes its
 * events to the snackbar host and navigation, and passes the state and click callbacks to
 * SubscriptionScreenContent. The content layers a full-screen background image under a fixed video
 * header with a close button, followed by a scrolling column. That column holds text labels, a
 * description from TalmeZo, the price line, the purchase button and the legal links. insaneFont
 * loads the asset font that most labels use. getLocalizedString picks a language entry from a
 * string map, and InsaneButton draws a label over a clickable image.
 */
package app.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.compose.BooleanConstants
import app.main.VideoPlayerResource
import app.ui.compose.Dimens
import events.ObserveEvents
import app.talmezo.TalmeZo
import app.ui.compose.setResults
import app.snackbar.SnackbarController
import melon.mods.R
import viewmodel.LocalViewModelFactory

/**
 * Screen entry point: wires the view model's state, events and purchase call to the stateless
 * content below.
 */
@Composable
fun SubscriptionScreen(
    navController: NavController,
    snackbarHostState: SnackbarController,
    viewModel : SubscriptionViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // collectAsState recomposes this screen on every new state the view model emits.
    val state = viewModel.stateFlow.collectAsState()
    // View-model events are routed to the snackbar host and the nav controller.
    ObserveEvents(
        events = viewModel.stateHolder,
        snackbarHostState = snackbarHostState,
        navController = navController
    )
    // The context and the URI handler are read here, during composition, because the click lambdas
    // below run later, outside composition, where composition locals cannot be read.
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // state.value is read in this scope, so each new state recomposes it and passes a fresh
    // snapshot down; the content composable never sees the flow itself.
    SubscriptionScreenContent(
        state = state.value,
        onCloseClick = { viewModel.setResults() },
        onPurchaseSubscriptionClick = { viewModel.purchaseSubscription(context) },
        onPrivacyPolicyClick = { uriHandler.openUri(LegalLinks.PRIVACY_POLICY_URL) },
        onTermsOfUseClick = { uriHandler.openUri(LegalLinks.END_USER_LICENSE_AGREEMENT_URL) }
    )
}

/**
 * Draws the screen from state, resources and TalmeZo's maps, and reports every tap through the
 * callbacks. Apart from the scroll position, it keeps no state of its own.
 */
@Composable
fun SubscriptionScreenContent(
    state: SubscriptionScreenState,
    onCloseClick: () -> Unit,
    onPurchaseSubscriptionClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsOfUseClick: () -> Unit
) {
    // systemBarsPadding keeps every child, the background included, clear of the status and
    // navigation bars.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
    ) {
        // Declared first so the Box draws it beneath everything else; FillWidth matches the screen
        // width and may crop the image vertically.
        Image(
            painter = painterResource(id = R.drawable.insane_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillWidth
        )
        // Stacks the fixed header above the scrolling part, and the scrolling Column's fillMaxSize
        // takes whatever height the header leaves.
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // The video header sits outside the scrolling column, so it stays put while the text
            // below scrolls.
            Box {
                // 1.78f is roughly 16:9, so a 360dp-wide screen gives a header about 202dp tall.
                VideoPlayerResource(
                    R.raw.catlick,
                    Modifier.fillMaxWidth().aspectRatio(1.78f),
                    1
                )
                // Declared after the video so the Box draws the close button on top of it.
                IconButton(
                    onClick = onCloseClick,
                    modifier = Modifier.align(Alignment.TopEnd)
                ) {
                    Icon(
                        painterResource(R.drawable.close_icon),
                        contentDescription = null
                    )
                }
            }
            // rememberScrollState keeps the offset across recompositions, so a state update such
            // as the price arriving does not jump the text back to the top.
            val bgScroll = rememberScrollState()
            // verticalScroll lets the text, price, button and links scroll when they do not fit
            // under the header.
            Column (
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(bgScroll),
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(Modifier.height(32.dp))
                // uppercase() is locale-invariant, so the result does not vary with the device
                // language. The 38sp line height on 36sp text keeps wrapped lines close together.
                Text(
                    text = stringResource(R.string.insane_description).uppercase(),
                    modifier = Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = 0.dp),
                    color = Color.White,
                    fontSize = 36.sp,
                    fontFamily = insaneFont(),
                    lineHeight = 38.sp
                )
                Spacer(Modifier.height(16.dp))
                // Each day row places a coloured label and a white description side by side, both
                // at 20sp in the asset font.
                Row(
                    modifier = Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // parseColor turns the hex string into an ARGB Int that Compose's Color(Int)
                    // wraps, and the parsing is repeated on every recomposition of this text.
                    Text(
                        text = stringResource(R.string.todays_free).uppercase(),
                        color = Color(android.graphics.Color.parseColor("#ff6700")),
                        fontSize = 20.sp,
                        fontFamily = insaneFont(),
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.game_desc).uppercase(),
                        color = Color.White,
                        fontSize = 20.sp,
                        fontFamily = insaneFont(),
                    )
                }
                Spacer(Modifier.height(16.dp))
                Row(
                    modifier = Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Uses the same layout as the row above, with tomorrow's label and text.
                    Text(
                        text = stringResource(R.string.tomorrows_free).uppercase(),
                        color = Color(android.graphics.Color.parseColor("#00ee00")),
                        fontSize = 20.sp,
                        fontFamily = insaneFont(),
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.game_desc_tomorrow).uppercase(),
                        color = Color.White,
                        fontSize = 20.sp,
                        fontFamily = insaneFont(),
                    )
                }
                Spacer(Modifier.height(16.dp))
                // Padding, then background, then padding: the outer horizontal padding stays
                // outside the dark box and the 4dp sits inside it. If no text resolves, only an
                // empty 8dp-tall box shows.
                Text(
                    text = TalmeZo.getSubscriptionDescriptions().getLocalizedString(),
                    modifier = Modifier
                        .padding(horizontal = Dimens.horizontalPadding)
                        .background(Color(android.graphics.Color.parseColor("#2a353b")))
                        .padding(4.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                )
                Spacer(Modifier.height(16.dp))
                // An empty price means none has been loaded yet, so a waiting message shows
                // instead; the purchase button stays visible either way.
                if (state.price.isEmpty()) {
                    // No colour or font is given, so this text takes the surrounding content
                    // colour and default style instead of the white and asset font of its
                    // neighbours.
                    Text(
                        text = stringResource(R.string.waiting_for_player),
                        modifier = Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = 0.dp),
                    )
                } else {
                    // If the remote map has neither the current language nor "en", the period
                    // inserted into the price text is an empty string.
                    val period = TalmeZo.getSubscriptionPeriods().getLocalizedString()
                    // state.price and period fill the first and second format arguments of
                    // full_price, in that order. align centres this line in the column, unlike the
                    // padded rows above it.
                    Text(
                        text = stringResource(
                            R.string.full_price, state.price, period
                        ),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // the flag is read here, but nothing depends on it
                    BooleanConstants.isRelease
                }
                Spacer(Modifier.weight(1f))
                // The purchase callback goes to the image button, and the label composed in the
                // trailing block is centred over the wide yellow image.
                InsaneButton(
                    painterResource(R.drawable.pixel_button_yellow_wide),
                    onPurchaseSubscriptionClick
                ) {
                    // Release builds label the button as a subscription; other builds show the
                    // free-trial text.
                    Text(
                        text = if (BooleanConstants.isRelease) {
                            stringResource(R.string.subscribe)
                        } else {
                            stringResource(R.string.free_trial_txt)
                        }.uppercase(),
                        modifier = Modifier.padding(16.dp),
                        style = TextStyle(fontSize = 24.sp, fontFamily = insaneFont()),
                        textAlign = TextAlign.Center,
                    )
                }
                Spacer(Modifier.height(16.dp))
                // Centres the row of the two legal links. Each Text is clickable only over its own
                // bounds, and the 16dp spacer between them does not react to taps.
                Row(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = stringResource(R.string.privacypolicy),
                        modifier = Modifier.clickable(onClick = onPrivacyPolicyClick),
                        color = Color.White,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.width(16.dp))
                    Text(
                        text = stringResource(R.string.termofuse),
                        modifier = Modifier.clickable(onClick = onTermsOfUseClick),
                        color = Color.White,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    )
                }
                // Leaves 16dp under the links when the column is scrolled to its end.
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Loads the font from the app assets by file name, so the file must exist under assets. Each call
 * builds a new FontFamily.
 */
@Composable
fun insaneFont(): FontFamily {
    // Reading LocalContext is why this function has to be composable, and the AssetManager comes
    // from that context.
    val assets = LocalContext.current.assets
    return FontFamily(
        Font(
            path = "PixBobLiteFree.ttf",
            assetManager = assets
        )
    )
}

/**
 * Looks up the value for the device's current language code, such as "de". It falls back to "en",
 * then to "". For example, {"en" to "Monthly", "de" to "Monatlich"} gives "Monthly" on a French
 * device, and a map without "en" gives "" there. This is composable because it reads
 * Locale.current.
 */
@Composable
fun Map<String, String>.getLocalizedString(): String {
    // The fallback lambdas run only on a miss, so "en" is looked up only when the current language
    // has no entry.
    return getOrElse(Locale.current.language) {
        getOrElse("en") {""}
    }
}

/**
 * Clickable image button: content is centred over an image that fills the width.
 */
@Composable
fun InsaneButton(image: Painter, action: () -> Unit, modifier: Modifier = Modifier, content: @Composable (BoxScope.() -> Unit)) {
    // clickable comes before padding, so the touch area includes the horizontal padding around the
    // image.
    Box(
        modifier = modifier.clickable(
            onClick = action
        ).padding(
            vertical = 0.dp,
            horizontal = Dimens.horizontalPadding
        ),
        contentAlignment = Alignment.Center
    ) {
        // FillWidth scales the image to the button's width. The Box takes the image's height, so
        // the centred content sits over the middle of the image unless the content is taller.
        Image (
            painter = image,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        // Drawn after the image so the label appears on top of it.
        content()
    }
}
