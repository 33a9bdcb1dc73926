package app.download

import com.quavotec.data.remote.PluginInfo
import java.util.ArrayList

/**
 * 插件查询逻辑（属于业务逻辑）：依次用每个插件查询，返回首个有结果的插件，否则返回最后的错误信息
 */
@Suppress("ClassName")
class PluginLookupContinuation(
    val plugins: ArrayList<PluginInfo>,
    val pluginRepo: DownloadViewModel,
    completion: Completion?
) : SuspendBlock(2, completion), SuspendBiFunction {
    /**
     * step 0 is the first entry and step 1 the resume after a plugin search. The fields below keep
     * loop state across that suspension.
     */
    var step: Int = 0
    var pending: Iterator<PluginInfo>? = null
    var currentPlugin: PluginInfo? = null
    var errorMessage: String? = null

    override fun create(value: Any?, completion: Completion): Completion {
        return PluginLookupContinuation(plugins, pluginRepo, completion)
    }

    override fun invoke2(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Completion) as PluginLookupContinuation).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(r: Any?): Any? {
        val repo = pluginRepo
        val intrinsics = SuspendMarker.COROUTINE_SUSPENDED
        var plugin: PluginInfo? = null
        val iterator: Iterator<PluginInfo>
        var error: String? = null
        var failure: Throwable? = null
        var outcome: Any? = r
        var next = 1
        when (step) {
            0 -> {
                KotlinUtils.throwOnFailure(r)
                iterator = plugins.iterator()
                error = null
                next = 1
            }
            1 -> {
                plugin = currentPlugin
                iterator = pending!!
                error = errorMessage
                // A failed search shows up here as an exception. It is routed to the message
                // branch instead of ending the lookup.
                try {
                    KotlinUtils.throwOnFailure(r)
                    next = 2
                } catch (e: Exception) {
                    failure = e
                    next = 0
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // 0: 处理异常信息，1: 查询下一个插件，2: 处理查询结果
        loop@ while (true) {
            var text: String? = null
            when (next) {
                0 -> {
                    // Exceptions without a message are skipped and keep the previous error text.
                    val message = failure!!.message
                    if (message == null) {
                        next = 1
                        continue@loop
                    }
                    text = StringUtils.truncate(120, message)
                }
                1 -> {
                    if (!iterator.hasNext()) {
                        // Once all plugins are tried, the last recorded error is returned. It is
                        // null if none gave one, which includes an empty plugin list.
                        return LookupFailure(error)
                    }
                    plugin = iterator.next()
                    try {
                        val repository = repo.repository
                        val id = plugin.id
                        val keyword = repo.keyword
                        // Loop state is saved before withContext, because a resume restarts at
                        // step 1 from these fields.
                        errorMessage = error
                        pending = iterator
                        currentPlugin = plugin
                        step = 1
                        outcome = TaskBuilders.withContext(
                            BackgroundDispatcher.instance,
                            PluginSearchTask(repository, id, keyword, null),
                            this
                        )
                        if (outcome === intrinsics) {
                            return intrinsics
                        }
                        next = 2
                    } catch (e: Exception) {
                        failure = e
                        next = 0
                    }
                    continue@loop
                }
                else -> {
                    try {
                        val searchResult = outcome as PluginSearchResult
                        // The first plugin with a non-empty results list wins, and later plugins
                        // are not queried.
                        if (!searchResult.response.results.isEmpty()) {
                            return LookupSuccess(searchResult, plugin)
                        }
                        // A response error takes precedence over the result message.
                        val responseError = searchResult.response.error
                        if (responseError != null) {
                            error = responseError
                            next = 1
                            continue@loop
                        }
                        text = searchResult.message
                        if (text == null) {
                            next = 1
                            continue@loop
                        }
                    } catch (e: Exception) {
                        failure = e
                        next = 0
                        continue@loop
                    }
                }
            }
            // text comes from an exception or a result message. It replaces the stored error, and
            // then the next plugin is tried.
            error = text
            next = 1
        }
    }
}
