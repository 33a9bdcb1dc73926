// Turns https://video.example/watch/<id> into its HLS playlist URL.
var plugin = {
  id: 'demo_parse', name: '示例解析', type: 'parse', version: '1.0.0', urlPattern: 'video\\.example',
  parse: function (link) {
    var m = /watch\/(\w+)/.exec(link);
    if (!m) return { results: [], error: '不支持的链接' };
    return { results: [{ title: '视频 ' + m[1], url: 'http://127.0.0.1:8790/site/' + m[1] + '.m3u8', format: 'm3u8', referer: link }] };
  }
};
