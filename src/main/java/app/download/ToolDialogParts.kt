/*
 * Composable building blocks for the tool-plugin dialog. Each holds no state of its own: it takes
 * the values to show and the callbacks to run, so the caller owns the state and decides what
 * enabled means. The enabled flags gate the close, input, paste, clear and dismiss controls, while
 * the run button reads running from ToolPluginState itself.
 */
package app.download

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

// The parts of the tool-plugin dialog (MainScreenContent tag 1): header with close, input with
// paste and clear, running indicator, error, result with copy, and the dismiss and run buttons.
@Composable
fun ToolHeader(title: String, description: String, enabled: Boolean, onClose: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text column all the width left after the close button, so long
        // titles wrap instead of pushing the button off the row.
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            // A blank description adds no second line at all.
            if (description.isNotBlank()) Text(description, style = MaterialTheme.typography.bodySmall)
        }
        IconButton(onClick = onClose, enabled = enabled) { Icon(Icons.Filled.Close, contentDescription = "关闭") }
    }
}

@Composable
fun ToolInputField(input: String, enabled: Boolean, placeholder: String, onInputChange: (String) -> Unit,
               onPaste: () -> Unit, onClear: () -> Unit) {
    Column {
        // This is a controlled field: it shows input and reports each edit through onInputChange,
        // so nothing changes on screen until the caller passes the new input back.
        OutlinedTextField(input, onInputChange, Modifier.fillMaxWidth(), enabled = enabled,
            placeholder = { Text(placeholder) })
        Row {
            TextButton(onClick = onPaste, enabled = enabled) { Text("粘贴") }
            TextButton(onClick = onClear, enabled = enabled) { Text("清空") }
        }
    }
}

@Composable
fun ToolRunningIndicator() {
    CircularProgressIndicator()
}

@Composable
fun ToolErrorText(error: String) {
    Text(error, color = MaterialTheme.colorScheme.error)
}

@Composable
fun ToolResultBox(result: String, onCopy: () -> Unit) {
    // background comes before padding, so the 8 dp inset sits inside the rounded shaded area.
    Box(Modifier.fillMaxWidth().background(Color(0x11000000), RoundedCornerShape(8.dp)).padding(8.dp)) {
        Column {
            Text(result)
            TextButton(onClick = onCopy) { Text("复制") }
        }
    }
}

@Composable
fun ToolDismissButton(text: String, enabled: Boolean, modifier: Modifier, onClose: () -> Unit) {
    OutlinedButton(onClick = onClose, modifier = modifier, enabled = enabled) { Text(text) }
}

@Composable
fun ToolRunButton(state: ToolPluginState, modifier: Modifier, onRun: () -> Unit) {
    // The button is disabled while state.running, so a run cannot start again before the current
    // one ends.
    Button(onClick = onRun, modifier = modifier, enabled = !state.running) { Text("运行") }
}
