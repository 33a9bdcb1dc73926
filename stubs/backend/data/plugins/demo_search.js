// Searches the stand-in's own "site" folder: site/<keyword>-<page>.json
var plugin = {
  id: 'demo_search', name: '示例搜索', type: 'search', version: '1.0.0',
  search: function (keyword, page) {
    var body = http.get('http://127.0.0.1:8790/site/' + encodeURIComponent(keyword) + '-' + page + '.json');
    if (!body) return { results: [], hasMore: false };
    var data = JSON.parse(body);
    return { results: data.items, hasMore: !!data.hasMore };
  }
};
