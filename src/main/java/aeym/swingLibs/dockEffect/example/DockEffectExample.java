package aeym.swingLibs.dockEffect.example;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.jdesktop.core.animation.timing.Animator;
import org.jdesktop.core.animation.timing.TimingSource;
import org.jdesktop.swing.animation.timing.sources.SwingTimerTimingSource;

import aeym.swingLibs.dockEffect.DockEffectPanel;
import aeym.swingLibs.dockEffect.DockEffectPanel.DockEffectLayout;

/**
 * An example program which shows a {@link DockEffectPanel} of numbered labels
 * in a window. Hovering a label widens it and its neighbours.
 */
public class DockEffectExample {
	
	/**
	 * Sets the Timing Framework's default timing source, then shows the dock
	 * in a window.
	 * 
	 * @param args
	 *            The name of the {@link DockEffectLayout} to use, if any. The
	 *            default is {@code HORIZONTAL_WITH_TOP_EXTENSION}.
	 */
	public static void main(String[] args) {
		// The hover animations run on the default timing source.
		TimingSource timingSource = new SwingTimerTimingSource();
		// Animators built after this line take this source as their default. The dock's hover
		// animations need it set and started before any of them begins.
		Animator.setDefaultTimingSource(timingSource);
		timingSource.init();
		
		// valueOf needs the exact constant name and throws IllegalArgumentException for any other,
		// lower case included.
		final DockEffectLayout layout = args.length > 0
				? DockEffectLayout.valueOf(args[0]) : DockEffectLayout.HORIZONTAL_WITH_TOP_EXTENSION;
		
		// The Swing components are built and shown on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Labels are 48 px square at rest, 64 beside the hovered one and 80 when hovered,
				// with 4 px between them; there are seven of them.
				DockEffectPanel<JLabel> dockEffectPanel = new DockEffectPanel<JLabel>(
						new Dimension(48, 48), new Dimension(64, 64), new Dimension(80, 80), layout, 4, 7) {
					private static final long serialVersionUID = 1L;
					
					@Override
					protected JLabel createComponent(int index) {
						// A visible component which shows its index.
						JLabel label = new JLabel(String.valueOf(index), SwingConstants.CENTER);
						label.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
						return label;
					}
				};
				
				JFrame frame = new JFrame("Dock effect: " + layout);
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.add(dockEffectPanel);
				frame.pack();
				frame.setVisible(true);
			}
		});
	}
	
}
