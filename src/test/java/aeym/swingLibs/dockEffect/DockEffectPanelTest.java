/*
 * Tests DockEffectPanel through an anonymous subclass whose labels are named by index, so each
 * test can check which component sits where. A ManualTimingSource is made the default once before
 * all tests, and hover animations only move when a test sleeps and then ticks it. Tests cover
 * layout positions in every layout, preferred size with and without a border, hover growth and
 * shrink, cancelling a running animation, accessors, and argument checks.
 */
package aeym.swingLibs.dockEffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

import org.jdesktop.core.animation.timing.Animator;
import org.jdesktop.core.animation.timing.sources.ManualTimingSource;
import org.junit.BeforeClass;
import org.junit.Test;

import aeym.swingLibs.dockEffect.DockEffectPanel.DockEffectLayout;

/**
 * Tests the jobs of {@link DockEffectPanel}, used the way a caller does: an
 * anonymous subclass which creates one {@code JLabel} per index.
 */
public class DockEffectPanelTest {
	
	/**
	 * All sizes are square, so a width also serves as the length along a vertical layout, as the
	 * layout test does when it advances by size.width.
	 */
	private static final Dimension NORMAL = new Dimension(48, 48);
	private static final Dimension NEXT_TO_HOVERED = new Dimension(64, 64);
	private static final Dimension HOVERED = new Dimension(80, 80);
	private static final int GAP = 4;
	
	/**
	 * The timing source of every animation, ticked by the tests themselves.
	 */
	private static ManualTimingSource timingSource;
	
	/**
	 * Runs once, before any panel exists, so every animator the tests create uses this source.
	 */
	@BeforeClass
	public static void setUpTimingSource() {
		timingSource = new ManualTimingSource();
		Animator.setDefaultTimingSource(timingSource);
		timingSource.init();
	}
	
	/**
	 * Passes every argument through unchanged, so the rejection tests reach the panel's own
	 * constructor checks.
	 */
	private static DockEffectPanel<JLabel> newDock(Dimension normalDimensions, Dimension nextToHoveredDimensions,
			Dimension hoveredDimensions, DockEffectLayout layout, int gapBetweenComponents, int dockedElementsNumber) {
		return new DockEffectPanel<JLabel>(normalDimensions, nextToHoveredDimensions, hoveredDimensions,
				layout, gapBetweenComponents, dockedElementsNumber) {
			private static final long serialVersionUID = 1L;
			
			@Override
			protected JLabel createComponent(int index) {
				JLabel label = new JLabel(String.valueOf(index));
				// The name lets tests check order and lookup without reading label text.
				label.setName(String.valueOf(index));
				return label;
			}
		};
	}
	
	private static DockEffectPanel<JLabel> newDock(DockEffectLayout layout, int dockedElementsNumber) {
		return newDock(NORMAL, NEXT_TO_HOVERED, HOVERED, layout, GAP, dockedElementsNumber);
	}
	
	private static void dispatchMouseEvent(Component component, int eventId) {
		// Component.dispatchEvent handles the event on the calling thread, so listeners have run
		// before this returns; the point (1,1), zero modifiers and click count don't matter to
		// hover handling.
		component.dispatchEvent(new MouseEvent(component, eventId, System.currentTimeMillis(), 0, 1, 1, 0, false));
	}
	
	/**
	 * Lets the given time pass, then ticks the timing source once: every
	 * animation whose duration has passed ends.
	 */
	private static void tickAfter(long milliseconds) throws InterruptedException {
		// The sleep, not the tick, makes animation time pass; a tick only applies what the elapsed
		// time has reached.
		Thread.sleep(milliseconds);
		timingSource.tick();
	}
	
	private static void assertSizes(DockEffectPanel<JLabel> dock, Dimension... expectedSizes) {
		// Only the first expectedSizes.length components are checked, in index order.
		for (int i = 0; i < expectedSizes.length; ++i)
			assertEquals("component " + i, expectedSizes[i], dock.getDockedComponent(i).getSize());
	}
	
	@Test
	public void buildsTheComponentsInOrderAndLaysThemOutInEachLayoutWithTheGap() {
		// Where the components stand across the layout's direction, as a part
		// of the room left beside them: 1 at the end, 1/2 centered, 0 at the start.
		double[] perpendicularPlaces = {1, 0.5, 0, 1, 0.5, 0};
		// perpendicularPlaces is indexed by ordinal, so it must follow the enum's declaration
		// order.
		for (DockEffectLayout layout : DockEffectLayout.values()) {
			DockEffectPanel<JLabel> dock = newDock(layout, 3);
			// The preferred size leaves room for a hovered middle component, so doLayout doesn't
			// squeeze anything.
			dock.setSize(dock.getPreferredSize());
			// Laid out at rest, then with the middle component at its hovered size.
			for (Dimension middleSize : new Dimension[] {NORMAL, HOVERED}) {
				// The test expects each component to be laid out at its preferred size, so this
				// stands in for a finished hover.
				dock.getDockedComponent(1).setPreferredSize(middleSize);
				// Off the event dispatch thread, revalidate() leaves the layout valid.
				dock.invalidate();
				dock.doLayout();
				// The start is read from component 0, so the test doesn't fix where the row
				// begins, only the steps after it.
				int along = layout.isHorizontal()
						? dock.getDockedComponent(0).getX() : dock.getDockedComponent(0).getY();
				for (int i = 0; i < 3; ++i) {
					JLabel component = dock.getDockedComponent(i);
					String where = layout + " " + middleSize + " " + i;
					assertEquals(where, String.valueOf(i), component.getName());
					assertSame(dock, component.getParent());
					Dimension size = component.getSize();
					assertEquals(where, i == 1 ? middleSize : NORMAL, size);
					// With a normal component the spare room is 80 - 48 = 32: place 1 gives 32,
					// place 0.5 gives 16, place 0 gives 0; a hovered middle always gets 0.
					int perpendicular = (int) ((HOVERED.width - size.width) * perpendicularPlaces[layout.ordinal()]);
					Point expected = layout.isHorizontal() ? new Point(along, perpendicular) : new Point(perpendicular, along);
					assertEquals(where, expected, component.getLocation());
					// At rest the offsets are 0, 52, 104; with a hovered middle they are 0, 52,
					// 136.
					along += size.width + GAP;
				}
			}
		}
	}
	
	@Test
	public void preferredSizeMakesRoomForTheHoveredComponentAndItsNeighbours() {
		// Five components: a neighbour on each side of the hovered one.
		int length = 2 * NORMAL.width + 2 * NEXT_TO_HOVERED.width + HOVERED.width + 4 * GAP;
		// 2*48 + 2*64 + 80 + 4*4 = 320, so 320 by 80 horizontally and 80 by 320 vertically.
		assertEquals(new Dimension(length, HOVERED.height),
				newDock(DockEffectLayout.HORIZONTAL_WITH_CENTERED_ITEMS, 5).getPreferredSize());
		assertEquals(new Dimension(HOVERED.width, length),
				newDock(DockEffectLayout.VERTICAL_WITH_CENTERED_ITEMS, 5).getPreferredSize());
		// Two components: only one neighbour.
		length = HOVERED.width + GAP + NEXT_TO_HOVERED.width;
		// 80 + 4 + 64 = 148, with no normal component counted.
		assertEquals(new Dimension(length, HOVERED.height),
				newDock(DockEffectLayout.HORIZONTAL_WITH_TOP_EXTENSION, 2).getPreferredSize());
		assertEquals(new Dimension(HOVERED.width, length),
				newDock(DockEffectLayout.VERTICAL_WITH_LEFT_EXTENSION, 2).getPreferredSize());
	}
	
	@Test
	public void preferredSizeIncludesTheBorderInsetsAfterSetBorder() {
		DockEffectPanel<JLabel> dock = newDock(DockEffectLayout.HORIZONTAL_WITH_BOTTOM_EXTENSION, 3);
		Dimension withoutBorder = dock.getPreferredSize();
		dock.setBorder(new EmptyBorder(1, 2, 3, 4));
		// EmptyBorder takes top, left, bottom, right, so width grows by 2 + 4 and height by 1 + 3.
		assertEquals(new Dimension(withoutBorder.width + 2 + 4, withoutBorder.height + 1 + 3), dock.getPreferredSize());
	}
	
	@Test
	public void hoverGrowsTheComponentAndItsNeighboursThenExitShrinksThemBack() throws InterruptedException {
		DockEffectPanel<JLabel> dock = newDock(DockEffectLayout.HORIZONTAL_WITH_TOP_EXTENSION, 5);
		dock.setSize(dock.getPreferredSize());
		// Sizes are laid out first, so the assertions see animated sizes rather than zero sizes.
		dock.doLayout();
		
		dispatchMouseEvent(dock.getDockedComponent(2), MouseEvent.MOUSE_ENTERED);
		// 450 ms exceeds the 400 ms widening, so all three growths end at this tick.
		tickAfter(450);
		// Component 2 is hovered and components 1 and 3 are its neighbours; 0 and 4 stay normal.
		assertSizes(dock, NORMAL, NEXT_TO_HOVERED, HOVERED, NEXT_TO_HOVERED, NORMAL);
		
		dispatchMouseEvent(dock.getDockedComponent(2), MouseEvent.MOUSE_EXITED);
		// 450 ms exceeds the 300 ms collapse.
		tickAfter(450);
		assertSizes(dock, NORMAL, NORMAL, NORMAL, NORMAL, NORMAL);
	}
	
	@Test
	public void aNewHoverEventCancelsTheAnimationRunningOnTheComponent() throws InterruptedException {
		DockEffectPanel<JLabel> dock = newDock(DockEffectLayout.VERTICAL_WITH_RIGHT_EXTENSION, 3);
		JLabel component = dock.getDockedComponent(1);
		dispatchMouseEvent(component, MouseEvent.MOUSE_ENTERED);
		dispatchMouseEvent(component, MouseEvent.MOUSE_EXITED);
		// The collapsing animation (300 ms) ends first; the widening one (400
		// ms), when not cancelled, would end at the second tick.
		tickAfter(350);
		// About 450 ms have passed by this tick, so a widening left running would now end at the
		// hovered size and fail the next assertion.
		tickAfter(100);
		assertEquals(NORMAL, component.getSize());
	}
	
	@Test
	public void readsTheDockBack() {
		DockEffectPanel<JLabel> dock = newDock(DockEffectLayout.VERTICAL_WITH_LEFT_EXTENSION, 3);
		assertEquals(3, dock.getDockedElementsNumber());
		assertEquals("2", dock.getDockedComponent(2).getName());
		// isHorizontal is expected to be true for exactly the constants whose names start with
		// HORIZONTAL.
		for (DockEffectLayout layout : DockEffectLayout.values())
			assertEquals(layout.name().startsWith("HORIZONTAL"), layout.isHorizontal());
	}
	
	@Test
	public void getDockedComponentRejectsAnIndexOutOfRange() {
		DockEffectPanel<JLabel> dock = newDock(DockEffectLayout.HORIZONTAL_WITH_TOP_EXTENSION, 3);
		// With 3 components the valid indices are 0 to 2, so -1 and 3 are the nearest out-of-range
		// values.
		for (int index : new int[] {-1, 3}) {
			try {
				dock.getDockedComponent(index);
				fail("index " + index);
			} catch (IllegalArgumentException expected) {
			}
		}
	}
	
	@Test
	public void constructorRejectsNullArguments() {
		// Each call nulls one argument while the rest stay valid, so the exception comes from that
		// argument alone.
		assertRejected(NullPointerException.class, null, NEXT_TO_HOVERED, HOVERED, DockEffectLayout.HORIZONTAL_WITH_TOP_EXTENSION, GAP, 3);
		assertRejected(NullPointerException.class, NORMAL, null, HOVERED, DockEffectLayout.HORIZONTAL_WITH_TOP_EXTENSION, GAP, 3);
		assertRejected(NullPointerException.class, NORMAL, NEXT_TO_HOVERED, null, DockEffectLayout.HORIZONTAL_WITH_TOP_EXTENSION, GAP, 3);
		assertRejected(NullPointerException.class, NORMAL, NEXT_TO_HOVERED, HOVERED, null, GAP, 3);
	}
	
	@Test
	public void constructorRejectsInvalidValues() {
		DockEffectLayout layout = DockEffectLayout.HORIZONTAL_WITH_TOP_EXTENSION;
		// The cases are a zero width, a next-to-hovered height below normal, a hovered width below
		// next-to-hovered, a negative gap and zero components.
		assertRejected(IllegalArgumentException.class, new Dimension(0, 48), NEXT_TO_HOVERED, HOVERED, layout, GAP, 3);
		assertRejected(IllegalArgumentException.class, NORMAL, new Dimension(64, 40), HOVERED, layout, GAP, 3);
		assertRejected(IllegalArgumentException.class, NORMAL, NEXT_TO_HOVERED, new Dimension(60, 80), layout, GAP, 3);
		assertRejected(IllegalArgumentException.class, NORMAL, NEXT_TO_HOVERED, HOVERED, layout, -1, 3);
		assertRejected(IllegalArgumentException.class, NORMAL, NEXT_TO_HOVERED, HOVERED, layout, GAP, 0);
	}
	
	private static void assertRejected(Class<? extends RuntimeException> expectedException,
			Dimension normalDimensions, Dimension nextToHoveredDimensions, Dimension hoveredDimensions,
			DockEffectLayout layout, int gapBetweenComponents, int dockedElementsNumber) {
		try {
			newDock(normalDimensions, nextToHoveredDimensions, hoveredDimensions, layout, gapBetweenComponents, dockedElementsNumber);
			// fail throws an AssertionError, which is an Error, so the catch below lets it
			// through.
			fail("expected " + expectedException.getSimpleName());
		} catch (RuntimeException exception) {
			// Classes are compared exactly, so a subclass of the expected exception fails the
			// test.
			assertEquals(expectedException, exception.getClass());
		}
	}
	
}
