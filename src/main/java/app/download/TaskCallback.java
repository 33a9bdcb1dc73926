package app.download;

import kotlin.jvm.functions.Function1;

/** A screen callback the task sheet passes a task id to (onPlay, onShowDetails). */
public interface TaskCallback extends Function1<Object, Object> {
}
