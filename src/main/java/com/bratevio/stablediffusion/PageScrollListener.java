package com.bratevio.stablediffusion;

/**
 * Reports the page position with its offset both as a fraction and in pixels.
 */
public interface PageScrollListener {
  /**
   * Invoked when the current page is scrolled.
   *
   * @param position Position index of the page.
   * @param positionOffset Offset from the page at position.
   * @param positionOffsetPixels Offset from position in pixels.
   */
  void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
