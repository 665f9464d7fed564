/* Plays GIF images of an article on demand (uses zepto.js): each GIF first shows its still first
 * frame with a "GIF" badge; a tap switches between the animation and the still frame. */
(function ($) {
    function isGif(src) {
        return /\.gif(\?|#|$)/i.test(src || '');
    }

    function stillFrame(img) {
        try {
            var canvas = document.createElement('canvas');
            canvas.width = img.naturalWidth;
            canvas.height = img.naturalHeight;
            canvas.getContext('2d').drawImage(img, 0, 0);
            return canvas.toDataURL('image/png');
        } catch (e) {
            return null; // images of another origin cannot be read back: they keep playing
        }
    }

    function setUp(img) {
        var $img = $(img);
        if ($img.parent().hasClass('gif-wrap')) return;
        var gif = $img.attr('src');
        var still = stillFrame(img);
        if (!still) return;
        $img.wrap('<span class="gif-wrap"></span>');
        var $wrap = $img.parent();
        $wrap.append('<span class="gif-badge">GIF</span>');
        $img.attr('src', still);
        $wrap.on('click', function () {
            var playing = $wrap.hasClass('playing');
            $img.attr('src', playing ? still : gif);
            $wrap.toggleClass('playing', !playing);
        });
    }

    $(function () {
        $('img').each(function () {
            var img = this;
            if (!isGif(img.getAttribute('src'))) return;
            if (img.complete && img.naturalWidth) setUp(img);
            else $(img).one('load', function () { setUp(img); });
        });
    });
})(window.Zepto || window.jQuery);
