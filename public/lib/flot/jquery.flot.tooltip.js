/*
 * Flot plugin: with options {tooltip: true, tooltipOpts: {content: function (label, x, y) {...}}}
 * and a hoverable grid, shows the text of the hovered data point next to the pointer.
 */
(function ($) {
  function init(plot) {
    plot.hooks.bindEvents.push(function (plot, eventHolder) {
      var options = plot.getOptions();
      if (!options.tooltip) {
        return;
      }
      var tip = $('#flotTip');
      if (!tip.length) {
        tip = $('<div id="flotTip"></div>').css({position: 'absolute', display: 'none', padding: '2px 6px', background: '#fff',
          border: '1px solid #999', zIndex: 1100, fontSize: '12px'}).appendTo('body');
      }
      plot.getPlaceholder().bind('plothover', function (event, pos, item) {
        if (item) {
          var content = options.tooltipOpts.content;
          var text = typeof content === 'function'
            ? content(item.series.label, item.datapoint[0], item.datapoint[1])
            : item.series.label + ': ' + item.datapoint[1];
          tip.text(text).css({top: item.pageY + 10, left: item.pageX + 10}).show();
        } else {
          tip.hide();
        }
      });
      plot.getPlaceholder().bind('mouseleave', function () { tip.hide(); });
    });
  }

  $.plot.plugins.push({
    init: init,
    options: {tooltip: false, tooltipOpts: {content: null}},
    name: 'tooltip',
    version: '0.1'
  });
})(jQuery);
