package app.download;

/**
 * The tool-plugin dialog's state (MainScreenContent tag 1): the plugin's title, description, input
 * hint and placeholder, the input typed so far, whether run(input) is running, and its result or
 * error. TaskAction kind 13 copies the result to the clipboard.
 */
public final class ToolPluginState {
    public final String title;
    public final String description;
    public final String inputHint;
    public final String placeholder;
    public final String input;
    public final boolean running;
    public final String result;
    public final String error;

    public ToolPluginState(String title, String description, String inputHint, String placeholder, String input, boolean running, String result, String error) {
        this.title = title;
        this.description = description;
        this.inputHint = inputHint;
        this.placeholder = placeholder;
        this.input = input;
        this.running = running;
        this.result = result;
        this.error = error;
    }
}
