/*
 * Groups page: inline rename, IP-filter / seat-limit popup, regenerate dialog and the
 * "send group URL" dialog (markup of AccessGroupRow, IpFilterPage and SendEmailDialog).
 */
(function ($) {
  /** Messages of a Play errorsAsJson reply, as {key: "message, message"}. */
  function errorsOf(xhr) {
    var errors = {};
    try {
      $.each($.parseJSON(xhr.responseText), function (key, list) {
        errors[key] = $.isArray(list) ? list.join(', ') : String(list);
      });
    } catch (e) {
      errors[''] = 'Saving failed.';
    }
    return errors;
  }

  function initRename() {
    $('.inline-editable').each(function () {
      var box = $(this), form = box.find('form'), readonly = box.find('.readonly');
      form.hide();
      box.find('.edit').click(function (e) {
        e.preventDefault();
        readonly.hide();
        form.show().find('input[name=name]').focus();
      });
      form.find('.cancel').click(function () {
        form.hide().find('.alert-error').hide();
        form.find('input[name=name]').val(readonly.find('[data-role=name]').attr('title'));
        readonly.show();
      });
      form.submit(function (e) {
        e.preventDefault();
        var name = form.find('input[name=name]').val();
        $.post(form.attr('action'), form.serialize())
          .done(function (group) {
            readonly.find('[data-role=name]').text(group.name).attr('title', name);
            box.closest('tr').attr('data-groupname', name);
            form.hide().find('.alert-error').hide();
            readonly.show();
          })
          .fail(function (xhr) {
            var messages = $.map(errorsOf(xhr), function (m) { return m; });
            form.find('.alert-error').text(messages.join(' ')).show();
          });
      });
    });
  }

  var popup = null, popupSaving = false;

  function closePopup() {
    if (popup) {
      popup.remove();
      popup = null;
    }
  }

  /** Saves the popup form; the popup closes when the save succeeds and shows the errors when not. */
  function savePopup() {
    if (!popup || popupSaving) {
      return;
    }
    var form = popup.find('form'), groupId = form.find('input[name=id]').val();
    popupSaving = true;
    form.find('.alert-error').hide();
    $.post(form.attr('action'), form.serialize())
      .done(function (group) {
        $('#subnetMask_' + groupId).text(group.subnetMask ? group.subnetMask : 'All IPs');
        closePopup();
      })
      .fail(function (xhr) {
        $.each(errorsOf(xhr), function (key, message) {
          var holder = form.find('[name="' + key + '-error"], [data-field="' + key + '"]');
          (holder.length ? holder : form.find('.alert-error').first()).text(message).show();
        });
      })
      .always(function () { popupSaving = false; });
  }

  function initIpFilterPopup() {
    $('button.uniquesButtton[data-url]').click(function (e) {
      e.preventDefault();
      e.stopPropagation();
      closePopup();
      var button = $(this), offset = button.offset();
      $.get(button.attr('data-url'), function (html) {
        popup = $('<div class="ip-filter-popup well"></div>').html(html).css({
          position: 'absolute', zIndex: 1050, background: '#fff',
          top: offset.top + button.outerHeight() + 5, left: Math.max(offset.left - 250, 10)
        }).appendTo('body');
      });
    });
    // the popup saves when it is closed: with its close button, with Save, or by a click outside it
    $(document).on('change', '.ip-filter-popup .restrict-subnet', function () {
      var field = $(this).closest('form').find('input[name=subnetMask]');
      field.prop('disabled', !this.checked);
      if (!this.checked) {
        field.val('');
      }
    });
    $(document).on('click', '.ip-filter-popup .submitOnClose', function (e) {
      e.preventDefault();
      savePopup();
    });
    $(document).on('submit', '.ip-filter-popup form', function (e) {
      e.preventDefault();
      savePopup();
    });
    $(document).click(function (e) {
      if (popup && !$(e.target).closest('.ip-filter-popup').length) {
        savePopup();
      }
    });
  }

  function initRegenerate() {
    $('.deactivation').click(function () {
      $(this).nextAll('.hide.fade').first().addClass('modal').modal('show');
    });
  }

  function initSendDialog() {
    var dialog = $('#sendTokenDialog');
    if (!dialog.length) {
      return;
    }
    var form = dialog.find('form'), content = form.find('textarea[name=content]'),
        token = form.find('input[name=token]'), contentTemplate = content.val(), tokenTemplate = token.val();

    $('.sendToken').click(function () {
      var url = $(this).attr('data-token-url'), admin = $(this).attr('data-admin-email');
      content.val(contentTemplate.split('[[token]]').join(url).split('[[adminEmail]]').join(admin));
      token.val(tokenTemplate.split('[[token2]]').join(url));
      form.find('.alert-error').hide();
      form.find('.preloader').hide();
      dialog.modal('show');
    });
    form.submit(function (e) {
      e.preventDefault();
      var send = form.find('button[type=submit]').prop('disabled', true);
      form.find('.preloader').show();
      $.post(form.attr('action'), form.serialize())
        .done(function () {
          dialog.modal('hide');
        })
        .fail(function (xhr) {
          form.find('.alert-error').html(xhr.responseText || 'Sending failed.').show();
        })
        .always(function () {
          send.prop('disabled', false);
          form.find('.preloader').hide();
        });
    });
    $('.sendToken.openRightAway').first().click();
  }

  $(function () {
    initRename();
    initIpFilterPopup();
    initRegenerate();
    initSendDialog();
  });
})(jQuery);
