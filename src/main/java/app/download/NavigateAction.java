/*
 * Turns one callback argument into a route string and navigates there with NavHostController,
 * choosing the route shape by kind. Kinds 0, 1 and 3 expect a Long id, kind 2 a magnet URI string,
 * and any other kind a PreviewInfo. An argument of the wrong type fails its cast with
 * ClassCastException.
 */
package app.download;

import android.net.Uri;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class NavigateAction implements Function1 {
  public final int kind;
  public final NavHostController navController;

  public NavigateAction(NavHostController navController, int kind) {
    this.kind = kind;
    this.navController = navController;
  }

  @Override
  public final Object invoke(Object p1) {
    switch (kind) {
      case 0:
        Long infoHash = (Long) p1;
        // A null id is concatenated as the text "null"; an id of 42 gives "detail/42".
        String route = "detail/" + infoHash;
        navController.navigate(route, null, null);
        return Unit.INSTANCE;
      // Kinds 1 and 3 build the same player route.
      case 1:
        Long infoHash2 = (Long) p1;
        String route2 = "player/" + infoHash2;
        navController.navigate(route2, null, null);
        return Unit.INSTANCE;
      case 2:
        String magnetUri = (String) p1;
        Intrinsics.checkNotNullParameter(magnetUri, "magnetUri");
        // Encoding keeps characters such as & and = inside the magnet URI from being read as
        // separators in the parse query.
        String s = Uri.encode(magnetUri);
        String route3 = "parse?magnetUri=" + s;
        navController.navigate(route3, null, null);
        return Unit.INSTANCE;
      case 3:
        Long infoHash3 = (Long) p1;
        String route4 = "player/" + infoHash3;
        navController.navigate(route4, null, null);
        return Unit.INSTANCE;
      default:
        PreviewInfo previewInfo = (PreviewInfo) p1;
        Intrinsics.checkNotNullParameter(previewInfo, "info");
        String url = previewInfo.url;
        // StringsKt.isBlank treats empty and whitespace-only urls alike, so both take the
        // path-based branch.
        boolean isBlank = StringsKt.isBlank(url);
        String title = previewInfo.title;
        String route5;
        // When url is blank, the preview is addressed by title, torrent path, save path and
        // file index. Otherwise only the url and title are sent.
        if (isBlank) {
          String torrentPath = previewInfo.torrentPath;
          String savePath = previewInfo.savePath;
          String encodedTitle = Uri.encode(title);
          String encodedPath = Uri.encode(torrentPath);
          String encodedSave = Uri.encode(savePath);
          StringBuilder sb2 = new StringBuilder();
          sb2.append("player/0?previewTitle=");
          sb2.append(encodedTitle);
          sb2.append("&previewTorrentPath=");
          sb2.append(encodedPath);
          sb2.append("&previewSavePath=");
          sb2.append(encodedSave);
          sb2.append("&previewFileIndex=");
          // fileIndex is appended as a plain number without encoding; index 3 ends the route with
          // &previewFileIndex=3.
          sb2.append(previewInfo.fileIndex);
          route5 = sb2.toString();
        } else {
          // Both parts are encoded, so a url with its own query string stays inside the single
          // previewUrl parameter.
          String encodedUrl = Uri.encode(url);
          String encodedTitle2 = Uri.encode(title);
          StringBuilder sb3 = new StringBuilder();
          sb3.append("player/0?previewUrl=");
          sb3.append(encodedUrl);
          sb3.append("&previewTitle=");
          sb3.append(encodedTitle2);
          route5 = sb3.toString();
        }
        navController.navigate(route5, null, null);
        return Unit.INSTANCE;
    }
  }
}
