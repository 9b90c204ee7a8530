package app.main

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/** Icon of a bottom-bar item; the item's colours tint it. */
@Composable
fun ItemIcon(screen: BottomNavScreen) {
    Icon(painter = painterResource(screen.icon), contentDescription = screen.route)
}
