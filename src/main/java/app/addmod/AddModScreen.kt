/*
 * Renders the form for adding a mod: name, description and author fields, one screenshot slot, a
 * zip file slot and a done button. AddModScreen wires AddModViewModel to the screen: it collects
 * the view model's state, forwards its events, and passes view model methods as callbacks into the
 * stateless AddModScreenContent. File choice goes through createLauncher, which opens the system
 * content picker and hands the picked Uri, together with the current Context, to
 * onScreenshotPicked or onModPicked. Each state emission recomposes the content, which swaps the
 * whole form for a spinner while loading.
 */
package app.addmod

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import melon.mods.R
import app.ui.compose2.PrimaryButton
import app.ui.compose2.TitledToolbar
import viewmodel.LocalViewModelFactory
import app.snackbar.SnackbarController
import events.observeEventsWithSnackbar
import coil.compose.rememberAsyncImagePainter
import app.ui.compose.AppIcons
import app.ui.compose.AppTheme
import app.ui.compose.Dimens
import app.ui.compose.AppTypography

/**
 * Stateful entry point; the view model defaults to one built by the factory from
 * LocalViewModelFactory, so tests or previews can pass their own instance instead.
 */
@Composable
fun AddModScreen(
    navController: NavController,
    snackbarHostState: SnackbarController,
    viewModel: AddModViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // Each new value on stateFlow recomposes the screen, so every field edit travels to the view
    // model and comes back through this state before the TextField shows it.
    val state by viewModel.stateFlow.collectAsState()

    // Hands the view model's event stream, the snackbar controller and the nav controller to
    // observeEventsWithSnackbar, so this screen reacts to events without handling them itself.
    observeEventsWithSnackbar(
        viewModel.events,
        snackbarHostState,
        navController
    )

    val context = LocalContext.current

    // The MIME filter limits the picker to JPEG images; the Context is captured here because the
    // view model methods take it along with the Uri.
    val screenshotLauncher = createLauncher(
        "image/jpeg",
        onResult = { uri: Uri? ->
            viewModel.onScreenshotPicked(context, uri)
        }
    )

    // Same launcher pattern as the screenshot, filtered to zip archives; the result lands in
    // onModPicked.
    val modLauncher = createLauncher(
        "application/zip",
        onResult = { uri: Uri? ->
            viewModel.onModPicked(context, uri)
        }
    )

    AddModScreenContent(
        state = state,
        onBackClick = viewModel::onBackClick,
        onNameChange = viewModel::onNameChange,
        onDescriptionChange = viewModel::onDescriptionChange,
        onAuthorChange = viewModel::onAuthorChange,
        onChooseScreenshotClick = screenshotLauncher,
        onChooseModClick = modLauncher,
        onSubmitClick = viewModel::onSubmitClick
    )
}

/**
 * Stateless layout: everything it shows comes from state and every user action goes out through a
 * callback, so it can be previewed with a hand-built AddModScreenState.
 */
@Composable
fun AddModScreenContent(
    state: AddModScreenState,
    onBackClick: () -> Unit,
    onNameChange: (String) -> Unit,
    onDescriptionChange: (String) -> Unit,
    onAuthorChange: (String) -> Unit,
    onChooseScreenshotClick: () -> Unit,
    onChooseModClick: () -> Unit,
    onSubmitClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
    ) {
        TitledToolbar(
            icon = AppIcons.Back,
            onClick = onBackClick
        )

        // While loading, the entire form is replaced by a centred spinner, but the toolbar above
        // stays, so the back button remains usable.
        if (state.isLoading) {
            Loading()
        } else {
            // The form scrolls vertically, so long descriptions or small screens do not push the
            // done button out of reach.
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                Text(
                    text = stringResource(R.string.addmod_title),
                    modifier = Modifier
                        .padding(horizontal = Dimens.ScreenPadding),
                    style = AppTypography.boldTextStyle
                )

                Spacer(Modifier.height(16.dp))

                TextField(
                    value = state.name,
                    onValueChange = onNameChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.ScreenPadding),
                    label = { Text(stringResource(R.string.addmod_name)) },
                    singleLine = true,
                    maxLines = 1,
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next
                    )
                )

                Spacer(Modifier.height(16.dp))

                TextField(
                    value = state.description,
                    onValueChange = onDescriptionChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.ScreenPadding),
                    label = { Text(stringResource(R.string.addmod_description)) }
                )

                Spacer(Modifier.height(16.dp))

                TextField(
                    value = state.author,
                    onValueChange = onAuthorChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.ScreenPadding),
                    label = { Text(stringResource(R.string.addmod_author)) }
                )

                Spacer(Modifier.height(16.dp))

                UploadScreenshotsRow(
                    state,
                    onChooseScreenshotClick
                )

                Spacer(Modifier.height(16.dp))

                UploadModRow(
                    state,
                    onChooseModClick
                )

                Spacer(Modifier.height(16.dp))

                Spacer(Modifier.weight(1f))

                Text(
                    text = stringResource(R.string.addmod_warning),
                    modifier = Modifier.padding(horizontal = Dimens.ScreenPadding),
                    style = AppTheme.typography.labelMedium
                )

                Spacer(Modifier.height(16.dp))

                PrimaryButton(
                    text = stringResource(R.string.text_done),
                    onClick = onSubmitClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.ScreenPadding)
                )

                Spacer(Modifier.height(32.dp))
            }
        }
    }
}

/**
 * Fills the remaining space and centres a 40 dp progress indicator.
 */
@Composable
fun Loading() {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(40.dp)
        )
    }
}

/**
 * The whole column, label included, is clickable, so a tap anywhere in the row opens the zip
 * picker.
 */
@Composable
fun UploadModRow(
    state: AddModScreenState,
    onChooseModClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onChooseModClick)
            .padding(horizontal = Dimens.ScreenPadding)
    ) {
        Text(
            text = stringResource(R.string.addmod_modfile_label),
            style = AppTheme.typography.titleMedium
        )

        Spacer(Modifier.height(8.dp))

        // With no mod chosen the row shows the upload prompt; once a mod is set it shows its name,
        // and a null name falls back to an empty string, leaving the second line blank.
        val filename =
            if (state.mod == null) stringResource(R.string.addmod_upload_mod) else state.mod.name.orEmpty()

        Text(text = filename)
    }
}

/**
 * Shows a single 60 dp slot for the first screenshot; unlike the mod row, only the image or icon
 * itself is clickable, not the label.
 */
@Composable
fun UploadScreenshotsRow(
    state: AddModScreenState,
    onChooseScreenshotClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.padding(horizontal = Dimens.ScreenPadding)
    ) {
        Text(
            text = stringResource(R.string.addmod_screenshots_label),
            style = AppTheme.typography.titleMedium
        )

        Spacer(Modifier.height(8.dp))

        Row(
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.fillMaxWidth()
        ) {
            // When screenshot1 is set, its preview is loaded asynchronously by Coil; otherwise an
            // add icon stands in. Both branches open the same picker when tapped.
            if (state.screenshot1 != null) {
                val painter = rememberAsyncImagePainter(state.screenshot1)
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(60.dp)
                        .clickable(onClick = onChooseScreenshotClick)
                )
            } else {
                Icon(
                    painter = AppIcons.Add,
                    contentDescription = null,
                    modifier = Modifier
                        .size(60.dp)
                        .clickable(onClick = onChooseScreenshotClick)
                )
            }
        }
    }
}

// Returns a click handler that opens the content picker for the given MIME type;
// a picked Uri is passed to onResult.
@Composable
fun createLauncher(
    mimeType: String,
    onResult: (Uri?) -> Unit
): () -> Unit {
    // Holds the last Uri returned by the picker across recompositions; it starts as null, so
    // nothing is delivered until a pick happens.
    var result by remember { mutableStateOf<Uri?>(null) }
    // The GetContent result callback only stores the Uri; onResult is not called here but from the
    // effect below, once composition sees the new value.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = { uri: Uri? -> result = uri }
    )
    // Copied to a local so the null check and the effect key read the same value.
    val picked = result
    if (picked != null) {
        // Keyed on the Uri, so onResult runs once per distinct pick. Picking the same Uri twice in
        // a row leaves the state unchanged, so it is not delivered again. A cancel sets result to
        // null and removes the effect, so a later pick of that same Uri runs it anew.
        LaunchedEffect(picked) {
            onResult(picked)
        }
    }

    // The returned lambda is what the rows use as their click handler; each call launches the
    // picker with the stored MIME type.
    return {
        launcher.launch(mimeType)
    }
}
