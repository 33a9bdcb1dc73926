/*
 * Android ViewModel for downloads that turns the task DAO, torrent engine, settings and plugin
 * config repositories into StateFlows tied to viewModelScope. The task list, active-task count,
 * parse history and filtered plugin config each start from an empty list or zero. One-off events
 * and commands travel through two channels exposed as flows. The current UI state sits in a
 * nullable MutableStateFlow. Construction launches an incoming-link collector and an init task.
 * The static helpers derive file names and display names from URLs and magnet links.
 */
package app.download;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import com.quavotec.data.repository.SettingsRepository;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DownloadViewModel2 extends ViewModel {
   public final SettingsRepository settingsRepository;
   public final StateFlow configFlow;
   public final PluginConfigRepo configRepository;
   public final Flow commands;
   public final DownloadTaskDao repository;
   public final Channel eventChannel;
   public final MutableStateFlow _state;
   public final StateFlow activeTaskCount;
   public final TorrentEngine torrentEngine;
   public final StateFlow engineState;
   public final Channel commandChannel;
   public final StateFlow settingsFlow;
   public final StateFlow torrentState;
   public final StateFlow stateFlow;
   public final Flow events;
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
      Flow torrentTasks = repository.observeTasks();
      TaskListFlow torrentTaskList = new TaskListFlow(torrentTasks, 0);
      CoroutineScope viewmodelScope = ViewModelKt.getViewModelScope(this);
      // WhileSubscribed(5000, Long.MAX_VALUE) keeps the upstream running for 5 s after the last
      // collector leaves, so gaps shorter than that do not restart it. The last value is never
      // expired.
      SharingStarted sharingPolicy = SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE);
      java.util.List emptyItems = CollectionsKt.emptyList();
      this.torrentState = FlowKt.stateIn(torrentTaskList, viewmodelScope, sharingPolicy, emptyItems);
      this.engineState = torrentEngine.totalBytesFlow;
      DownloadTaskDao2 database = repository.database;
      // Counts rows with status 0 or 1. Listing download_tasks as the observed table makes Room
      // re-emit the count after each change to that table.
      RoomSQLiteQuery template = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM download_tasks WHERE status IN (0, 1)", 0);
      String[] tables = new String[]{"download_tasks"};
      TorrentQueryTask fn = new TorrentQueryTask(database, template, 5);
      this.activeTaskCount = FlowKt.stateIn(CoroutinesRoom.createFlow(database.database, false, tables, fn), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), 0);
      CoroutineScope settingsScope = ViewModelKt.getViewModelScope(this);
      SharingStarted settingsPolicy = SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE);
      this.settingsFlow = FlowKt.stateIn(ParseHistoryKt.getParseHistory(settingsRepository), settingsScope, settingsPolicy, emptyItems);
      PluginFilterFunction filter = new PluginFilterFunction(3, null, 3);
      // Combines the config list with the installed ids through PluginFilterFunction, so the
      // result updates when either source emits.
      this.configFlow = FlowKt.stateIn(FlowKt.combine(configRepository.configFlow, configRepository.installedIdsFlow, filter), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), emptyItems);
      this._state = StateFlowKt.MutableStateFlow(null);
      this.stateFlow = FlowKt.asStateFlow(this._state);
      // Capacity -2 is the kotlinx BUFFERED default size, and with SUSPEND a sender waits while
      // the buffer is full. receiveAsFlow hands each event to only one collector.
      this.eventChannel = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
      this.events = FlowKt.receiveAsFlow(this.eventChannel);
      // Capacity -1 is CONFLATED: only the newest unreceived command is kept, and older ones are
      // dropped.
      this.commandChannel = ChannelKt.Channel(-1, BufferOverflow.SUSPEND, null);
      this.commands = FlowKt.receiveAsFlow(this.commandChannel);
      this.proxySettings = configRepository.failedNamesFlow;
      this.proxyConfig = configRepository.updateInfoFlow;
      // Both coroutines run in viewModelScope and are cancelled when the ViewModel is cleared.
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IncomingLinkCollector(incomingLinkBus, this, null));
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitTask(this, null));
   }

   public static final String sanitizeFileName(DownloadViewModel2 viewModel, String url) {
      String fileName;
      try {
         // A URL without '?' is kept whole, and then everything from '#' on is cut:
         // "a/b.txt#top?x" becomes "a/b.txt".
         String withoutQuery = StringsKt.substringBefore(StringsKt.substringBefore(url, '?', url), '#', StringsKt.substringBefore(url, '?', url));
         String lastSegment = StringsKt.trim((CharSequence) StringsKt.substringAfterLast(withoutQuery, '/', withoutQuery)).toString();
         Object fallback = lastSegment;
         Object decoded;
         try {
            decoded = URLDecoder.decode(lastSegment, "UTF-8");
         } catch (Throwable e) {
            decoded = ResultKt.createFailure(e);
         }
         // Keeps the raw segment when URL decoding fails.
         String name = (String)(!(decoded instanceof Result.Failure) ? decoded : fallback);
         Intrinsics.checkNotNull(name);
         Pattern pattern = Pattern.compile("[\\\\/:*?\"<>|]");
         Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
         String cleaned = pattern.matcher(name).replaceAll("_");
         Intrinsics.checkNotNullExpressionValue(cleaned, "replaceAll(...)");
         fileName = StringsKt.take(cleaned, 120);
         // "file" from ".../file" has no dot, and a URL ending in '/' leaves a blank segment; both
         // get the generated name.
         if (StringsKt.isBlank(fileName) || !StringsKt.contains(fileName, '.', false)) {
            fileName = "download_" + System.currentTimeMillis();
         }
      } catch (Exception e) {
         fileName = "download_" + System.currentTimeMillis();
      }
      return fileName;
   }

   /**
    * Takes the dn parameter from a magnet link and URL-decodes it, keeping the encoded text if
    * decoding fails. For example, "&dn=My%20Show&tr=..." yields "My Show". A link without a dn
    * match returns a fixed placeholder string.
    */
   public static final String extractDisplayName(DownloadViewModel2 viewModel, String magnetLink) {
      // Flags 66 are CASE_INSENSITIVE plus UNICODE_CASE, so "DN=" also matches. The captured value
      // stops before the next '&'.
      Pattern pattern = Pattern.compile("dn=([^&]+)", 66);
      Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
      Intrinsics.checkNotNullParameter(magnetLink, "input");
      Matcher matcher = pattern.matcher(magnetLink);
      Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
      MatchResult match;
      if (!matcher.find(0)) {
         match = null;
      } else {
         // The match is repeated with a Kotlin Regex to get group values, and the first occurrence
         // in the link wins.
         match = new Regex(pattern.pattern(), RegexOption.IGNORE_CASE).find(magnetLink, 0);
      }
      if (match != null) {
         String encoded = (String)CollectionsKt.getOrNull(match.getGroupValues(), 1);
         Object fallback = encoded;
         if (fallback != null) {
            Object decoded;
            try {
               decoded = URLDecoder.decode(encoded, "UTF-8");
            } catch (Throwable e) {
               decoded = ResultKt.createFailure(e);
            }
            return (String)(!(decoded instanceof Result.Failure) ? decoded : fallback);
         }
      }

      return "磁力任务";
   }
}
