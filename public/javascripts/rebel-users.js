/* Users page: sorting on the header cells (th[data-sort-attr]) and the group/product filters. */
(function ($) {
  function sortValue(row, attr) {
    var v = $(row).attr(attr) || '';
    return /^-?\d+(\.\d+)?$/.test(v) ? parseFloat(v) : v.toLowerCase();
  }

  $(function () {
    $('th[data-sort-attr]').click(function (e) {
      if ($(e.target).is('select, option')) {
        return;
      }
      var th = $(this), attr = th.attr('data-sort-attr');
      // first click: the column's default order (data-sort-order), then toggle
      var desc = th.data('sorted') ? th.data('sorted') === 'asc' : th.attr('data-sort-order') === 'desc';
      th.siblings().removeData('sorted');
      th.data('sorted', desc ? 'desc' : 'asc');
      var tbody = th.closest('table').children('tbody');
      var rows = tbody.children('tr.sort').get();
      rows.sort(function (a, b) {
        var x = sortValue(a, attr), y = sortValue(b, attr);
        var c = x < y ? -1 : (x > y ? 1 : 0);
        return desc ? -c : c;
      });
      tbody.append(rows);
    });

    $('#groupsFilter, #productFilter').change(function () {
      $('form[name=usersForm]').submit();
    });
  });
})(jQuery);
