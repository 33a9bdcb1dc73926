package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The file rows' "边下边播" click: hands the row's file to the play callback the rows were given. */
public final class FilePlayClick implements Function0 {
    public final Function1 onPlay;
    public final Object file;

    public FilePlayClick(Function1 onPlay, Object file) {
        this.onPlay = onPlay;
        this.file = file;
    }

    @Override
    public Object invoke() {
        onPlay.invoke(file);
        return Unit.INSTANCE;
    }
}
