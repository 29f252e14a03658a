/*
 * Plain date range picker: clicking the field opens the calendar element with two date inputs
 * (yyyy-mm-dd); Apply calls onChange(from, to).
 * Usage: $(field).dateRangePicker({calendar: $(el), from: 'yyyy-mm-dd', to: 'yyyy-mm-dd', onChange: fn})
 */
(function ($) {
  $.fn.dateRangePicker = function (options) {
    var field = this, calendar = options.calendar;
    calendar.html('<input type="date" class="input-medium range-from"/> - <input type="date" class="input-medium range-to"/> ' +
      '<button type="button" class="btn btn-small btn-primary range-apply">Apply</button> ' +
      '<button type="button" class="btn btn-small range-cancel">Cancel</button> <span class="help-inline red range-error"></span>');
    var from = calendar.find('.range-from'), to = calendar.find('.range-to'), error = calendar.find('.range-error');
    from.val(options.from);
    to.val(options.to);
    field.css('cursor', 'pointer').click(function () {
      error.text('');
      calendar.toggle();
    });
    calendar.find('.range-cancel').click(function () {
      calendar.hide();
    });
    calendar.find('.range-apply').click(function () {
      var pattern = /^\d{4}-\d{2}-\d{2}$/;
      if (!pattern.test(from.val()) || !pattern.test(to.val()) || from.val() > to.val()) {
        error.text('Enter two dates (yyyy-mm-dd), the first not after the second.');
        return;
      }
      calendar.hide();
      options.onChange(from.val(), to.val());
    });
    return this;
  };
})(jQuery);
