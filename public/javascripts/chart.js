/*
 * Chart pages (seats in use, time saved): draws LS.chart with Flot. The legend check boxes choose
 * the tokens shown, #interval the sample interval and the date range picker the period; series
 * are loaded from LS.chart.dataUrl, the CSV of the shown tokens from LS.chart.csvUrl.
 */
(function ($) {
  var COLORS = ['#edc240', '#afd8f8', '#cb4b4b', '#4da74d', '#9440ed', '#4572a7', '#aa4643', '#89a54e'];

  $(function () {
    var chart = LS.chart, conf = chart.seriesConf, type = chart.types[0];
    var timeSaved = type === 'timeSaved';
    var state = {from: conf.fromTXT, to: conf.toTXT, interval: conf.interval};
    var loaded = {};
    loaded[conf.totalTokenId] = chart.seriesData[type];

    var legend = $('#legend li');
    legend.each(function (i) {
      $(this).find('.legend-color').css({display: 'inline-block', width: '10px', height: '10px', background: COLORS[i % COLORS.length]});
      $(this).find('input').prop('checked', String($(this).attr('data-token-id')) === String(conf.totalTokenId));
    });
    $('#interval').val(String(state.interval));

    function selectedIds() {
      return $('#legend input:checked').map(function () { return $(this).val(); }).get();
    }

    function query(extra) {
      return $.param($.extend({interval: state.interval, from: state.from, to: state.to}, extra));
    }

    function draw() {
      var series = [];
      legend.each(function (i) {
        var id = $(this).attr('data-token-id'), data = loaded[id];
        if ($(this).find('input').is(':checked') && data) {
          series.push({
            label: $(this).find('.legend-name').text(),
            color: COLORS[i % COLORS.length],
            data: $.map(data.data, function (p) { return [[p[0], timeSaved ? p[1] / 3600000 : p[1]]]; })
          });
        }
      });
      $.plot($('#chart'), series, {
        xaxis: {mode: 'time', timezone: 'browser', min: dateOf(state.from).getTime(), max: dateOf(state.to).getTime() + 86400000 - 1},
        yaxis: {min: 0, tickDecimals: timeSaved ? 1 : 0, tickFormatter: timeSaved ? function (v) { return v.toFixed(1) + ' h'; } : undefined},
        series: {lines: {show: true}, points: {show: true}},
        grid: {hoverable: true, borderWidth: 1},
        legend: {show: false},
        zoom: {interactive: true},
        pan: {interactive: true},
        tooltip: true,
        tooltipOpts: {
          content: function (label, x, y) {
            return label + ', ' + dateFormat(new Date(x), 'yyyy-mm-dd HH:MM') + ': ' + (timeSaved ? jintervals(Math.round(y * 3600), '{H}h {M}m') : y + ' seats');
          }
        }
      });
    }

    /** Loads the series of the chosen tokens that are not loaded yet, then draws. */
    function refresh() {
      var missing = $.grep(selectedIds(), function (id) { return !loaded[id]; });
      $.when.apply($, $.map(missing, function (id) {
        return $.getJSON(chart.dataUrl + '?' + query({id: id}), function (data) { loaded[id] = data; });
      })).always(draw);
    }

    function reloadAll() {
      loaded = {};
      refresh();
    }

    function dateOf(text) {
      var p = text.split('-');
      return new Date(+p[0], +p[1] - 1, +p[2]);
    }

    $('#legend').on('change', 'input', refresh);
    $('#interval').change(function () {
      state.interval = $(this).val();
      reloadAll();
    });
    $('#date-range-field').dateRangePicker({
      calendar: $('#datepicker-calendar'),
      from: state.from,
      to: state.to,
      onChange: function (from, to) {
        state.from = from;
        state.to = to;
        $('#date-range-field span').text(dateFormat(dateOf(from), 'd mmmm, yyyy') + ' - ' + dateFormat(dateOf(to), 'd mmmm, yyyy'));
        reloadAll();
      }
    });
    $('#downloadCsv').click(function () {
      window.location = chart.csvUrl + '?' + query({ids: selectedIds().join(',')});
    });
    draw();
  });
})(jQuery);
