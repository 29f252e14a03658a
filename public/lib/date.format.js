/*
 * dateFormat(date, mask): formats a Date in local time. Mask tokens: yyyy, mmmm (month name),
 * mmm, mm, m, dd, d, HH, H, MM (minutes); other characters are copied.
 */
var dateFormat = (function () {
  var MONTHS = ['January', 'February', 'March', 'April', 'May', 'June', 'July', 'August', 'September', 'October', 'November', 'December'];
  function pad(n) {
    return n < 10 ? '0' + n : String(n);
  }
  return function (date, mask) {
    return mask.replace(/yyyy|mmmm|mmm|mm|m|dd|d|HH|H|MM/g, function (token) {
      switch (token) {
        case 'yyyy': return String(date.getFullYear());
        case 'mmmm': return MONTHS[date.getMonth()];
        case 'mmm': return MONTHS[date.getMonth()].substring(0, 3);
        case 'mm': return pad(date.getMonth() + 1);
        case 'm': return String(date.getMonth() + 1);
        case 'dd': return pad(date.getDate());
        case 'd': return String(date.getDate());
        case 'HH': return pad(date.getHours());
        case 'H': return String(date.getHours());
        default: return pad(date.getMinutes());
      }
    });
  };
})();
