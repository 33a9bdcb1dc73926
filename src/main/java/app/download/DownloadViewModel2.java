package app.download;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import com.quavotec.data.repository.SettingsRepository;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DownloadViewModel2 extends BaseViewModel {
   public final SettingsRepository settingsRepository;
   public final StateFlow configFlow;
   public final PluginConfigRepo configRepository;
   public final ReceiveFlow commands;
   public final DownloadTaskDao repository;
   public final JobHolder eventChannel;
   public final MutableFlowState _state;
   public final StateFlow activeTaskCount;
   public final TorrentEngine torrentEngine;
   public final StateFlow engineState;
   public final JobHolder commandChannel;
   public final StateFlow settingsFlow;
   public final StateFlow torrentState;
   public final StateFlow stateFlow;
   public final ReceiveFlow events;
   public final StateFlow proxySettings;
   public final StateFlow proxyConfig;

   public DownloadViewModel2(DownloadTaskDao repository, TorrentEngine torrentEngine, SettingsRepository settingsRepository, PluginConfigRepo configRepository, IncomingLinkBus incomingLinkBus) {
      super();
      Intrinsics.checkNotNullParameter(repository, "repository");
      Intrinsics.checkNotNullParameter(torrentEngine, "torrentEngine");
      Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
      Intrinsics.checkNotNullParameter(configRepository, "configRepository");
      Intrinsics.checkNotNullParameter(incomingLinkBus, "incomingLinkBus");
      this.repository = repository;
      this.torrentEngine = torrentEngine;
      this.settingsRepository = settingsRepository;
      this.configRepository = configRepository;
      Template torrentTasks = repository.observeTasks();
      TaskListFlow torrentTaskList = new TaskListFlow(torrentTasks, 0);
      Scope viewmodelScope = Support.scopeOf(this);
      // Every shared state flow uses this same start policy. Each one holds an initial value until
      // the first emission.
      StartPolicy sharingPolicy = SharingStrategy.of(2, 5000L);
      EmptyItems emptyItems = EmptyItems.INSTANCE;
      this.torrentState = FlowOps.toStateFlow(torrentTaskList, viewmodelScope, sharingPolicy, emptyItems);
      this.engineState = torrentEngine.totalBytesFlow;
      TaskDatabase database = repository.database;
      // Counts tasks with status 0 or 1. Listing the table in tables makes the count re-run when
      // download_tasks changes.
      RoomQuery template = RoomQuery.create(0, "SELECT COUNT(*) FROM download_tasks WHERE status IN (0, 1)");
      String[] tables = new String[]{"download_tasks"};
      TorrentQueryTask fn = new TorrentQueryTask(database, template, 5);
      this.activeTaskCount = FlowOps.toStateFlow(Support.createFlow(database.handle, tables, fn), Support.scopeOf(this), SharingStrategy.of(2, 5000L), 0);
      Scope settingsScope = Support.scopeOf(this);
      StartPolicy settingsPolicy = SharingStrategy.of(2, 5000L);
      this.settingsFlow = FlowOps.toStateFlow(settingsRepository.settings, settingsScope, settingsPolicy, emptyItems);
      PluginFilterFunction filter = new PluginFilterFunction(3, null, 3);
      this.configFlow = FlowOps.toStateFlow(new CombinedFlow(configRepository.configFlow, configRepository.pluginFlow, filter), Support.scopeOf(this), SharingStrategy.of(2, 5000L), emptyItems);
      // State starts as null. stateFlow is the wrapper handed to readers.
      this._state = LifecycleHelper.mutableOf(null);
      this.stateFlow = FlowKt.asStateFlow(this._state);
      this.eventChannel = ChannelFactory.create(-2, 6, null);
      this.events = FlowOps.asFlow(this.eventChannel);
      this.commandChannel = ChannelFactory.create(-1, 6, null);
      this.commands = FlowOps.asFlow(this.commandChannel);
      this.proxySettings = configRepository.proxySettings;
      this.proxyConfig = configRepository.updateInfoFlow;
      // Both collectors run in the view model's scope from construction onwards, so they end with
      // it.
      Support.launch(Support.scopeOf(this), null, null, new IncomingLinkCollector(incomingLinkBus, this, null), 3);
      Support.launch(Support.scopeOf(this), null, null, new InitTask(this, null), 3);
   }

   /**
    * Builds a file name from the last path segment. For example, "/files/a%3Ab.zip?x=1#f" decodes
    * to "a:b.zip" and becomes "a_b.zip". Blank names, names without a dot, and any exception all
    * yield "download_" plus the current milliseconds.
    */
   public static final String sanitizeFileName(DownloadViewModel2 viewModel, String url) {
      String fileName;
      try {
         String withoutQuery = StrUtil.substringBefore(StrUtil.substringBefore(url, '?'), '#');
         // When there is no slash, the whole string without query and fragment is used.
         String lastSegment = StrUtil.trim(StrUtil.substringAfterLast(withoutQuery, '/', withoutQuery)).toString();
         Object fallback = lastSegment;
         Object decoded;
         try {
            decoded = URLDecoder.decode(lastSegment, "UTF-8");
         } catch (Throwable e) {
            decoded = Results.failure(e);
         }
         // Keeps the raw segment when URL decoding fails.
         String name = (String)(!(decoded instanceof ResultFailure) ? decoded : fallback);
         Intrinsics.checkNotNull(name);
         Pattern pattern = Pattern.compile("[\\\\/:*?\"<>|]");
         Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
         String cleaned = pattern.matcher(name).replaceAll("_");
         Intrinsics.checkNotNullExpressionValue(cleaned, "replaceAll(...)");
         // The name is cut to 120 characters before the dot check. A long name that loses its
         // extension therefore falls back to the timestamp name.
         fileName = StrUtil.take(120, cleaned);
         if (StrUtil.isBlank(fileName) || !StrUtil.contains(fileName, '.')) {
            fileName = "download_" + System.currentTimeMillis();
         }
      } catch (Exception e) {
         fileName = Concat.withPrefix(System.currentTimeMillis(), "download_");
      }
      return fileName;
   }

   public static final String extractDisplayName(DownloadViewModel2 viewModel, String magnetLink) {
      // Flag 66 is CASE_INSENSITIVE | UNICODE_CASE, so "DN=" also matches. The value stops at the
      // next '&'.
      Pattern pattern = Pattern.compile("dn=([^&]+)", 66);
      Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
      Intrinsics.checkNotNullParameter(magnetLink, "input");
      Matcher matcher = pattern.matcher(magnetLink);
      Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
      RegexMatch match;
      // Only the first match anywhere in the link is used.
      if (!matcher.find(0)) {
         match = null;
      } else {
         match = new RegexMatch(matcher, magnetLink);
      }
      if (match != null) {
         String encoded = (String)CollectionsUtil.getOrNull(1, match.groupValues());
         Object fallback = encoded;
         if (fallback != null) {
            Object decoded;
            try {
               decoded = URLDecoder.decode(encoded, "UTF-8");
            } catch (Throwable e) {
               decoded = Results.failure(e);
            }
            // A value that fails to decode is returned as written.
            return (String)(!(decoded instanceof ResultFailure) ? decoded : fallback);
         }
      }

      // This fixed title is used when the link carries no dn value.
      return "磁力任务";
   }
}
