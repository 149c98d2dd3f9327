/*
 * Node painter that draws a blurred drop shadow and then lets a delegate paint the node on top of
 * it. It renders the delegate's output into an offscreen image sized from the node bounds, scaled
 * down so neither side exceeds 256, and padded by 10 per side. It then tints the painted pixels
 * with the shadow colour, blurs them with two 9-tap Gaussian passes, and draws the result shifted
 * by offsetX and offsetY. The shadow is skipped when detailed painting is off or the node's shadow
 * property is FALSE. A failed blur falls back to a plain delegate paint.
 */
package app.graph.view;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.ImagingOpException;
import java.awt.image.Kernel;

public class ShadowNodePainter implements NodePainter {
	/**
	 * Property key read from ShadowAwareNode. Boolean.FALSE turns the shadow off for that node.
	 */
	public static final String SHADOW_PAINTING_KEY = "y.view.ShadowNodePainter.SHADOW_PAINTING";
	private static final Color TRANSPARENT = new Color(255, 255, 255, 0);
	private static final int KERNEL_SIZE = 9;
	private static final double BLUR_SIGMA = 2.0;
	private final NodePainter delegate;
	private final int PADDING;
	private int offsetX;
	private int offsetY;
	private final ConvolveOp verticalBlur;
	private final ConvolveOp horizontalBlur;
	private final AlphaComposite composite;
	private Color shadowColor;

	public ShadowNodePainter(NodePainter delegate) {
		this.PADDING = 10;
		this.offsetX = 2;
		this.offsetY = 2;
		// Rule 5 is AlphaComposite.SRC_IN, so the later fillRect recolours only pixels the
		// delegate painted and keeps their alpha.
		this.composite = AlphaComposite.getInstance(5, 1.0f);
		// The default shadow is black with alpha 77 of 255, about 30 percent.
		this.shadowColor = new Color(0, 0, 0, 77);
		this.delegate = delegate;
		final Kernel vk = new Kernel(1, KERNEL_SIZE, createKernelWeights(BLUR_SIGMA, KERNEL_SIZE));
		// Edge condition 1 is ConvolveOp.EDGE_NO_OP, which leaves border pixels unblurred. The
		// padding keeps the node shape away from that border.
		this.verticalBlur = new ConvolveOp(vk, 1, null);
		final Kernel hk = new Kernel(KERNEL_SIZE, 1, createKernelWeights(BLUR_SIGMA, KERNEL_SIZE));
		this.horizontalBlur = new ConvolveOp(hk, 1, null);
	}

	public NodePainter getDelegate() {
		return this.delegate;
	}

	public Color getShadowColor() {
		return this.shadowColor;
	}

	public void setShadowColor(final Color color) {
		this.shadowColor = color;
	}

	public int getOffsetX() {
		return this.offsetX;
	}

	public void setOffsetX(final int value) {
		this.offsetX = value;
	}

	public int getOffsetY() {
		return this.offsetY;
	}

	public void setOffsetY(final int value) {
		this.offsetY = value;
	}

	public void setOffset(final int x, final int y) {
		this.setOffsetX(x);
		this.setOffsetY(y);
	}

	@Override
	public void paint(final Painter painter, final Graphics2D ctx) {
		try {
			if (!shouldPaintShadow(painter, ctx)) {
				this.delegate.paint(painter, ctx);
				return;
			}
		} catch (ImagingOpException e1) {
			throw e1;
		}
		Rectangle2D b = new Rectangle2D.Double();
		painter.calcBounds(b);
		int w;
		int h;
		double x;
		double y;
		double scale = 1.0;
		try {
			// Infinite bounds fall back to the node's own width and height at offset 0.
			if (!Double.isInfinite(b.getWidth()) && !Double.isInfinite(b.getHeight())) {
				x = b.getX() - painter.getX();
				y = b.getY() - painter.getY();
				w = (int) (b.getWidth() + 1.0);
				h = (int) (b.getHeight() + 1.0);
			} else {
				y = 0.0;
				x = 0.0;
				w = (int) painter.getWidth();
				h = (int) painter.getHeight();
			}
			// A 600 by 300 node gives scale 256/600, so the image is 256 by 128 before padding.
			// This bounds the blur cost.
			if (w > 256 || h > 256) {
				scale = 256.0 / Math.max(w, h);
				x *= scale;
				y *= scale;
				w = (int) (w * scale);
				h = (int) (h * scale);
			}
			// The padding is added after scaling, so the blur room stays at 10 image pixels per
			// side: 256 by 128 becomes 276 by 148.
			x -= 10.0;
			y -= 10.0;
			try {
				w += 20;
				h += 20;
				// A size below 1 after padding returns at once, so neither the shadow nor the node
				// is painted.
				if (w < 1) {
					return;
				}
				if (h < 1) {
					return;
				}
			} catch (ImagingOpException e1) {
				throw e1;
			}
			final BufferedImage image = this.createShadowBuffer(ctx, w, h);
			// The horizontal pass writes into buffer and the vertical pass writes back, so the
			// result ends up in image.
			final BufferedImage buffer = this.createShadowBuffer(ctx, w, h);
			final Graphics2D g = image.createGraphics();
			g.setBackground(TRANSPARENT);
			g.clearRect(0, 0, w, h);
			final AffineTransform oldT = g.getTransform();
			// Maps node coordinates into the image: it moves the node origin to the image origin,
			// applies the scale, and shifts by the padded corner.
			if (scale != 1.0) {
				g.translate(-x, -y);
				g.scale(scale, scale);
				g.translate(-painter.getX(), -painter.getY());
			} else {
				g.translate(-painter.getX() - x, -painter.getY() - y);
			}
			boolean cantBlur = false;
			try {
				try {
					g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					g.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
					// These hints ask the delegate for a detailed shape with selection and labels
					// off, so the shadow is drawn from that shape.
					g.setRenderingHint(ViewHints.BUFFER_PAINT_KEY, ViewHints.BUFFER_PAINT_ON);
					g.setRenderingHint(ViewHints.SELECTION_STATE_KEY, ViewHints.SELECTION_STATE_OFF);
					g.setRenderingHint(ViewHints.LABEL_STATE_KEY, ViewHints.LABEL_STATE_OFF);
					g.setRenderingHint(ViewHints.DETAIL_KEY, ViewHints.DETAIL_HIGH);
					if (ctx.getRenderingHint(ViewHints.QUALITY_KEY) == ViewHints.QUALITY_HIGH) {
						g.setRenderingHint(ViewHints.QUALITY_KEY, ViewHints.QUALITY_HIGH);
					}
				} catch (ImagingOpException e1) {
					throw e1;
				}
				this.delegate.paint(painter, g);
				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
				g.setComposite(this.composite);
				g.setColor(this.shadowColor);
				// Restores the image graphics' starting transform so fillRect covers the whole
				// image in pixel units.
				g.setTransform(oldT);
				g.fillRect(0, 0, w, h);
				try {
					this.horizontalBlur.filter(image, buffer);
					this.verticalBlur.filter(buffer, image);
				} catch (ImagingOpException ioe) {
					// A blur failure is noted, and the node is painted without a shadow once the
					// image graphics are disposed.
					cantBlur = true;
				}
			} finally {
				g.dispose();
			}
			try {
				if (cantBlur) {
					this.delegate.paint(painter, ctx);
					return;
				}
			} catch (ImagingOpException e1) {
				throw e1;
			}
			final Object oldHint = ctx.getRenderingHint(RenderingHints.KEY_INTERPOLATION);
			ctx.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			// Puts the image back at the node: node position plus the padded corner divided by
			// scale, plus the shadow offset. The extra 1/scale enlarges a reduced image back to
			// node size, smoothed by bilinear interpolation.
			final AffineTransform offsetTransform = AffineTransform.getTranslateInstance(
					this.offsetX + painter.getX() + x / scale, this.offsetY + painter.getY() + y / scale);
			try {
				if (scale != 1.0) {
					offsetTransform.scale(1.0 / scale, 1.0 / scale);
					ctx.drawImage(image, offsetTransform, null);
				} else {
					ctx.drawImage(image, offsetTransform, null);
				}
			} catch (ImagingOpException e1) {
				throw e1;
			}
			try {
				// The interpolation hint is restored, or removed if it was unset before, so later
				// painting on ctx is unaffected.
				if (null == oldHint) {
					ViewHints.removeHint(ctx, RenderingHints.KEY_INTERPOLATION);
				} else {
					ctx.setRenderingHint(RenderingHints.KEY_INTERPOLATION, oldHint);
				}
			} catch (ImagingOpException e1) {
				throw e1;
			}
			// The node is drawn last, on top of its shadow.
			this.delegate.paint(painter, ctx);
		} catch (ImagingOpException e2) {
			throw e2;
		}
	}

	private static float[] createKernelWeights(final double sigma, final int size) {
		final float[] weights = new float[size];
		float sum = 0.0f;
		for (int i = 0; i < size; ++i) {
			// Samples are centred at i - size/2, so for size 9 the offsets run from -4.5 to 3.5.
			// The weights are then divided by their sum so they add up to 1.
			weights[i] = (float) gaussian(sigma, i - size * 0.5);
			sum += weights[i];
		}
		for (int i = 0; i < weights.length; ++i) {
			weights[i] /= sum;
		}
		return weights;
	}

	// Averages the Gaussian density over 11 samples spread around x.
	private static double gaussian(final double sigma, final double x) {
		double result = 0.0;
		// q is the normal density's peak factor, 1 / (sigma * sqrt(2 * pi)).
		final double q = 1.0 / (sigma * Math.sqrt(6.283185307179586));
		double v = x - 0.5;
		while (v < x + 0.6) {
			result += q * Math.pow(2.718281828459045, -v * v / (2.0 * sigma * sigma));
			v += 0.1;
		}
		result /= 11.0;
		return result;
	}

	@Override
	public void paintContent(final Painter painter, final Graphics2D ctx) {
		this.delegate.paintContent(painter, ctx);
	}

	private BufferedImage createShadowBuffer(final Graphics2D ctx, final int width, final int height) {
		final GraphicsConfiguration config = ctx.getDeviceConfiguration();
		try {
			if (config != null) {
				// Transparency 3 is TRANSLUCENT. Without a device configuration, image type 2,
				// TYPE_INT_ARGB, is used instead.
				return config.createCompatibleImage(width, height, 3);
			}
		} catch (ImagingOpException e1) {
			throw e1;
		}
		return new BufferedImage(width, height, 2);
	}

	private static boolean shouldPaintShadow(final Painter painter, final Graphics2D ctx) {
		try {
			// No shadow is drawn unless the context asks for detailed painting.
			if (!ViewHints.isDetailedPainting(ctx)) {
				return false;
			}
			try {
				if (painter instanceof ShadowAwareNode
						&& Boolean.FALSE.equals(((ShadowAwareNode) painter).getProperty("y.view.ShadowNodePainter.SHADOW_PAINTING"))) {
					return false;
				}
			} catch (ImagingOpException e1) {
				throw e1;
			}
		} catch (ImagingOpException e2) {
			throw e2;
		}
		return true;
	}
}
