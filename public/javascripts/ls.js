/* Base namespace of the License Server pages; page code adds its parts (LS.chart, ...). */
var LS = window.LS || {};

$(function () {
  $('[rel=tooltip]').tooltip();
});
