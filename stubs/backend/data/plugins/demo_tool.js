var plugin = {
  id: 'demo_tool', name: '示例工具', type: 'tool', version: '1.0.0',
  run: function (input) { return { ok: true, message: String(input).toUpperCase() }; }
};
