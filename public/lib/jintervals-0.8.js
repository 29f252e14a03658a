/*
 * jintervals(seconds, format): a duration as text. Placeholders {D} days, {H} hours, {M} minutes,
 * {S} seconds; a unit without a placeholder is carried into the next smaller one that has one.
 */
function jintervals(seconds, format) {
  var units = [['D', 86400], ['H', 3600], ['M', 60], ['S', 1]], rest = Math.max(0, Math.floor(seconds));
  for (var i = 0; i < units.length; i++) {
    var mark = '{' + units[i][0] + '}';
    if (format.indexOf(mark) >= 0) {
      var value = Math.floor(rest / units[i][1]);
      rest -= value * units[i][1];
      format = format.split(mark).join(String(value));
    }
  }
  return format;
}
