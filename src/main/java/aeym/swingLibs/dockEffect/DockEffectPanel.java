package aeym.swingLibs.dockEffect;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.jdesktop.core.animation.timing.Animator;
import org.jdesktop.core.animation.timing.PropertySetter;

/**
 * <p>
 * This class allows to create panels which depict a widening and collapsing
 * animation of their components, when the user hovers over them. The
 * components are created by implementing the
 * {@link DockEffectPanel#createComponent(int)} method.
 * </p>
 * 
 * <p>
 * Several parameters can be edited, such as the number of elements displayed,
 * their size, the space between them... etc. A
 * {@link DockEffectPanel.DockEffectLayout} can be set to change the direction
 * and alignment of the elements.
 * </p>
 * 
 * <p>
 * This class uses the Timing Framework library to allow the creation of fluid
 * animations.
 * </p>
 * 
 * @param <T>
 *            The type of components that will be added to the panel.
 */
public abstract class DockEffectPanel<T extends Component> extends JPanel {
	
	private static final long serialVersionUID = 2754032141644451469L;
	
	/**
	 * This enumeration lists all the possible layouts for a
	 * {@link DockEffectPanel}.
	 */
	public static enum DockEffectLayout {
		HORIZONTAL_WITH_TOP_EXTENSION,
		HORIZONTAL_WITH_CENTERED_ITEMS,
		HORIZONTAL_WITH_BOTTOM_EXTENSION,
		VERTICAL_WITH_LEFT_EXTENSION,
		VERTICAL_WITH_CENTERED_ITEMS,
		VERTICAL_WITH_RIGHT_EXTENSION;
		
		/**
		 * Only the three HORIZONTAL_ constants return true; the result chooses which GroupLayout
		 * axis holds the row of components and which dimension the preferred-size sum adds up.
		 */
		public boolean isHorizontal() {
			if (this == HORIZONTAL_WITH_TOP_EXTENSION
					|| this == HORIZONTAL_WITH_BOTTOM_EXTENSION
					|| this == HORIZONTAL_WITH_CENTERED_ITEMS) {
				return true;
			}
			// Otherwise returns false.
			return false;
		}
	}
	
	/**
	 * The normal dimensions of docked components.
	 */
	private Dimension normalDimensions;
	
	/**
	 * The dimensions which the components of the next-to-hovered element should
	 * have.
	 */
	private Dimension nextToHoveredDimensions;
	
	/**
	 * The highest dimensions of the components, when the mouse is its hovering
	 * them.
	 */
	private Dimension hoveredDimensions;
	
	/**
	 * The current layout of the panel.
	 */
	private DockEffectLayout layout;
	
	/**
	 * The number of pixels which will separate the different components.
	 */
	private int gapBetweenComponents;
	
	/**
	 * The list of docked components, in the order of their creation.
	 */
	private List<T> dockedComponents;
	
	/**
	 * An animation buffer which will be used to save the current animator of
	 * each docked component.
	 */
	private DockEffectAnimationBuffer<T> animationBuffer;
	
	/**
	 * The number of first elements adjacent to the hovered element. If N set
	 * here is equal to 2, then if the user hovers element i, the panels from i
	 * - 2 to i - 1 and from i + 1 to i + 2 will also be widened, but at a
	 * smaller extent than the hovered element.
	 */
	private int nextToHoveredNumber = 1;
	
	/**
	 * The widening animation duration, set in milliseconds.
	 */
	private final int wideningAnimationDuration = 400;
	
	/**
	 * The collapsing animation duration, set in milliseconds.
	 */
	private final int collapsingAnimationDuration = 300;
	
	
	/**
	 * Creates a new {@link DockEffectPanel}, with the given layout. When a
	 * component is added to the panel, its width/height will take values set in
	 * {@code normalDimensions} parameter. Hovering on a component will widen
	 * it, with its dimensions set to {@code hoveredDimensions}. The first
	 * docked components, adjacent in the given layout's direction to the hovered
	 * panels, will have their dimensions set to
	 * {@code nextToHoveredDimensions}. Every dimensions here must be specified
	 * by their width and height.<br>
	 * <br>
	 * The initial number {@code dockedElementsNumber} of panels will be
	 * automatically added as long as the panel subclass has been properly
	 * extended (in such a case, the {@link DockEffectPanel#createComponent(int)}
	 * method is called for each docked panel added, with the index increasing).
	 * This method is called in this constructor.<br>
	 * <br>
	 * If {@code normalDimensions}, {@code nextToHoveredDimensions} or
	 * {@code hoveredDimensions} are {@code null}, the constructor will raise a
	 * {@code NullPointerException}. If their width or height are negative or
	 * zero, it will raise an {@code IllegalArgumentException}. If
	 * {@code nextToHoveredDimensions} is smaller than {@code normalDimensions},
	 * or {@code hoveredDimensions} smaller than {@code nextToHoveredDimensions},
	 * it will raise an {@code IllegalArgumentException}. The same will happen
	 * if {@code gapBetweenComponents} is negative. The {@code layout}
	 * parameter cannot be {@code null}.
	 * 
	 * @param normalDimensions
	 *            The "normal" dimensions of the naked docked components, which
	 *            will also be set as the default for every component added.
	 * @param nextToHoveredDimensions
	 *            The dimensions which the components of the next-to-hovered
	 *            element should have. Must have a width and height which are
	 *            both greater or equal than {@code normalDimensions} ones.
	 * @param hoveredDimensions
	 *            The highest dimensions of the components, when the mouse is
	 *            its hovering them. Must have a width and height which are both
	 *            greater or equal than {@code nextToHoveredDimensions} ones.
	 * @param layout
	 *            The docked components layout the panel should use. It cannot
	 *            be {@code null}.
	 * @param gapBetweenComponents
	 *            The gap between the docked components (the space when the mouse
	 *            just exits a component from the right, and just enter the next
	 *            one from the left). It must be positive or null.
	 * @param dockedElementsNumber
	 *            The number of panels which should be added as soon as the
	 *            first constructor is called. It must be strictly positive.
	 * @throws NullPointerException
	 *             If dimensions are {@code null}, or if the layout is
	 *             {@code null}.
	 * @throws IllegalArgumentException
	 *             If the dimensions parameters have negative or zero values, or
	 *             if they are misplaced in size, or if
	 *             {@code dockedElementsNumber <= 0}.
	 */
	public DockEffectPanel(Dimension normalDimensions,
			Dimension nextToHoveredDimensions,
			Dimension hoveredDimensions,
			DockEffectLayout layout,
			int gapBetweenComponents,
			int dockedElementsNumber) throws NullPointerException, IllegalArgumentException {
		// Sets normal dimensions of adjacent component.
		// If cannot be null.
		if (normalDimensions == null)
			throw new NullPointerException("The 'normal dimensions' parameters cannot be null.");
		// Must have positive width and height.
		if (normalDimensions.height <= 0 || normalDimensions.width <= 0)
			throw new IllegalArgumentException("Invalid dimensions: " + normalDimensions + ". " +
				"The 'normal dimensions' parameters must have positive values.");
		// Initializes the attribute if the argument passes all the tests.
		this.normalDimensions = normalDimensions;
		
		// Sets floating dimensions of adjacent component.
		// If cannot be null.
		if (nextToHoveredDimensions == null)
			throw new NullPointerException("The 'next to hovered dimensions' parameters cannot be null.");
		// Must have positive width and height.
		if (nextToHoveredDimensions.height <= 0 || nextToHoveredDimensions.width <= 0)
			throw new IllegalArgumentException("Invalid dimensions: " + nextToHoveredDimensions + ". " +
				"The 'next to hovered dimensions' parameters must have positive values.");
		// Cannot be lower than normal dimensions.
		if (nextToHoveredDimensions.height < normalDimensions.height || nextToHoveredDimensions.width < normalDimensions.width)
			throw new IllegalArgumentException("Invalid dimensions: " + nextToHoveredDimensions + ". " +
				"The 'next to hovered dimensions' must be greater than the 'normal dimensions' (" +
					normalDimensions + ").");
		// Initializes the attribute if the argument passes all the tests.
		this.nextToHoveredDimensions = nextToHoveredDimensions;
		
		// Sets hovered dimensions of the component.
		// If cannot be null.
		if (hoveredDimensions == null)
			throw new NullPointerException("The 'hovered dimensions' parameters cannot be null.");
		// Must have positive width and height.
		if (hoveredDimensions.height <= 0 || hoveredDimensions.width <= 0)
			throw new IllegalArgumentException("Invalid dimensions: " + hoveredDimensions + ". " +
				"The 'hovered dimensions' parameters must have positive values.");
		// Cannot be lower than floating dimensions.
		if (hoveredDimensions.height < nextToHoveredDimensions.height || hoveredDimensions.width < nextToHoveredDimensions.width)
			throw new IllegalArgumentException("Invalid dimensions: " + hoveredDimensions + ". " +
				"The 'hovered dimensions' must be greater than the 'next to hovered dimensions' (" +
					nextToHoveredDimensions + ").");
		// Initializes the attribute if the argument passes all the tests.
		this.hoveredDimensions = hoveredDimensions;
		
		// Sets the dockable elements layout.
		// Checks if it is not null.
		if (layout == null)
			throw new NullPointerException("The layout parameter cannot be null.");
		// Initializes the attribute if the argument passes the test.
		this.layout = layout;
		
		// Sets the gap between elements.
		// Checks that it is null or positive.
		if (gapBetweenComponents < 0)
			throw new IllegalArgumentException("The 'gap between panels' parameter cannot be negative.");
		// Initializes the attribute if the argument passes the test.
		this.gapBetweenComponents = gapBetweenComponents;
		
		// The elements number cannot be negative or null.
		if (dockedElementsNumber <= 0)
			throw new IllegalArgumentException("The number of docked elements is '" + dockedElementsNumber + "'." +
					"It cannot be negative or null.");
		
		// Initializes the docked components list.
		dockedComponents = new ArrayList<T>();
		
		// Initializes the animation buffer.
		animationBuffer = new DockEffectAnimationBuffer<T>();
		
		// Calls for Swing initialization of panel view.
		initSwingView(dockedElementsNumber);
	}
	
	
	/**
	 * Initializes the view: sets the specified layout and insert the first
	 * panels.
	 * 
	 * @param dockedElementsNumber
	 *            The number of elements which must be instantiated and added to
	 *            the panel.
	 */
	private void initSwingView(int dockedElementsNumber) {
		// Initializes the core layout of the panel.
		GroupLayout panelLayout = new GroupLayout(this);
		this.setLayout(panelLayout);
		
		// Initializes the sequential and parallel groups which will manage the
		// panels apparition depending on the layout.
		// The sequential group will manage the elements apparition in the +
		// direction (i.e. from left to right if horizontal and from top to
		// bottom if vertical).
		GroupLayout.SequentialGroup sequentialGroup = panelLayout.createSequentialGroup();
		// The parallel group will manage the elements apparition in the -
		// direction. The alignment depends on the layout to set the right
		// displacement of the sequential group.
		GroupLayout.ParallelGroup parallelGroup = null;
		// Instantiate the parallel group depending on the layout.
		switch (layout) {
			// This switch has no default branch; every DockEffectLayout constant must be listed,
			// or parallelGroup stays null when it is added below. Trailing alignment lines
			// components up on their bottom or right edge, so growth across the axis goes toward
			// the top or left.
			case HORIZONTAL_WITH_TOP_EXTENSION:
			case VERTICAL_WITH_LEFT_EXTENSION:
				// The alignment is trailing (extension is at the top or left).
				parallelGroup = panelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, true);
				break;
			case HORIZONTAL_WITH_CENTERED_ITEMS:
			case VERTICAL_WITH_CENTERED_ITEMS:
				// The alignment is centered.
				parallelGroup = panelLayout.createParallelGroup(GroupLayout.Alignment.CENTER, true);
				break;
			case HORIZONTAL_WITH_BOTTOM_EXTENSION:
			case VERTICAL_WITH_RIGHT_EXTENSION:
				// The alignment is leading (extension is at the bottom or right).
				parallelGroup = panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, true);
				break;
		}
		
		// Starts adding empty space before the components.
		sequentialGroup.addGap(0, 0, Short.MAX_VALUE);
		
		// Add the initial components of the panel.
		// Initialize the variable outside the loop to avoid recreating it at
		// each iteration.
		T currentComponent;
		
		// createComponent runs inside this constructor, before any subclass field initializer or
		// constructor body, so an implementation must not rely on subclass fields; indexes run
		// from 0 to dockedElementsNumber - 1, and each index becomes the component's position in
		// dockedComponents, which the mouse listeners use to find neighbours.
		for (int i = 0; i < dockedElementsNumber; ++i) {
			// Gets the i-th element and insert it at i-th position in the
			// dockedComponents list.
			currentComponent = createComponent(i);
			dockedComponents.add(currentComponent);
			// Initializes the i-th panel.
			initComponent(currentComponent, i);
			
			// Add a gap between everything, except the first component.
			if (i != 0)
				sequentialGroup.addGap(gapBetweenComponents);
			
			// Insert the component in the two groups. The component's size is
			// managed by these groups.
			sequentialGroup
				.addComponent(currentComponent,
					GroupLayout.PREFERRED_SIZE,
					GroupLayout.PREFERRED_SIZE,
					GroupLayout.PREFERRED_SIZE);
			// The same fixed sizing applies across the axis; the group's alignment decides which
			// edge components line up on while their cross sizes differ during an animation.
			parallelGroup
				.addComponent(currentComponent,
					GroupLayout.PREFERRED_SIZE,
					GroupLayout.PREFERRED_SIZE,
					GroupLayout.PREFERRED_SIZE);
		}
		
		// Ends to add empty space after the components.
		sequentialGroup.addGap(0, 0, Short.MAX_VALUE);
		
		// Add the empty space on the vertical direction if the layout is
		// horizontal, and vice versa. The purpose is to be able to animate the
		// panels appearing with the normal option only according to one
		// direction.
		GroupLayout.SequentialGroup perpendicularSequential = panelLayout.createSequentialGroup();
		// These gaps must agree with the parallel group's alignment: a stretchable gap before the
		// group pushes it to the bottom or right edge, one after pushes it to the top or left, and
		// one on each side centres it. Like the switch above, every layout constant must appear
		// here.
		switch (layout) {
			case HORIZONTAL_WITH_TOP_EXTENSION:
			case VERTICAL_WITH_LEFT_EXTENSION:
				// Components are anchored at the bottom or at the right of the
				// panel: space at the beginning.
				perpendicularSequential.addGap(0, 0, Short.MAX_VALUE);
				perpendicularSequential.addGroup(parallelGroup);
				break;
			case HORIZONTAL_WITH_CENTERED_ITEMS:
			case VERTICAL_WITH_CENTERED_ITEMS:
				// Floating components are set on the center: space at begin and
				// end.
				perpendicularSequential.addGap(0, 0, Short.MAX_VALUE);
				perpendicularSequential.addGroup(parallelGroup);
				perpendicularSequential.addGap(0, 0, Short.MAX_VALUE);
				break;
			case HORIZONTAL_WITH_BOTTOM_EXTENSION:
			case VERTICAL_WITH_RIGHT_EXTENSION:
				// Components are anchored at the top or at the left of the
				// panel: space at end.
				perpendicularSequential.addGroup(parallelGroup);
				perpendicularSequential.addGap(0, 0, Short.MAX_VALUE);
				break;
		}
		
		// The total size of the panel depends on the size of the components on
		// each possible direction. We therefore use one group to manage the
		// horizontal direction, and one to manage the vertical direction.
		if (layout.isHorizontal()) {
			// Horizontal layout: the horizontal group manages the components
			// apparition, while the vertical one manages the panel size
			// according to their dimension.
			panelLayout.setHorizontalGroup(sequentialGroup);
			// The sequential group goes on the main axis and the perpendicular group on the other
			// one; isHorizontal, both switches and the preferred-size sum must classify each
			// constant the same way.
			panelLayout.setVerticalGroup(perpendicularSequential);
		}
		else {
			// The same applies on the vertical side.
			panelLayout.setHorizontalGroup(perpendicularSequential);
			panelLayout.setVerticalGroup(sequentialGroup);
		}
		
		// Defines the preferred size of the panel. It will depend on this
		// value, and on the size of each docked component.
		computeAndSetPreferredSize();
		// The preferred size includes the border insets at the time it is computed, so without
		// this listener a later setBorder call would leave it stale.
		this.addPropertyChangeListener("border", new PropertyChangeListener() {
			
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// If the border changes, the panel's preferred size must change
				// too.
				computeAndSetPreferredSize();
			}
		});
	}
	
	/**
	 * Computes the best preferred size for this panel, and sets it. The result
	 * value should not be changed until the panel's structure is modified (add
	 * of a component, border, margins, setPreferredSize call...).
	 */
	private void computeAndSetPreferredSize() {
		// Contains the preferred size which should be applied to the panel.
		int width, height;
		// Retrieve border size, if any.
		if (this.getBorder() != null) {
			// The panel has a border: its insets are added to the size of the
			// components.
			Insets insets = this.getBorder().getBorderInsets(this);
			// Only border insets are counted; with no border the padding is 0 on both axes.
			width = insets.left + insets.right;
			height = insets.top + insets.bottom;
		}
		else
			width = height = 0;
		
		// Adds the following values, which depends on the panel's layout:
		// - The sum of normal dimensions of docked elements (without zoom
		// effect), because most probably only one of them has a hover effect
		// active: so its size will be largely handled with the floating
		// components.
		// - The sum of the differences between the next-to-floating dimensions
		// and the normal dimensions of docked elements: the maximum difference
		// of size for the floating components are used.
		// - The gap between the docked elements.
		// - The sum of the differences between hovered dimensions and the
		// normal dimensions.
		if (layout.isHorizontal()) {
			// Sum of the component normal width + gap between two components.
			width +=
					normalDimensions.width * getDockedElementsNumber()
							+ gapBetweenComponents * (getDockedElementsNumber() - 1);
			
			// Adds the most important difference between the
			// next-to-hovered-component width and the normal width according to
			// the number of docked components.
			if (getDockedElementsNumber() - 1 >= nextToHoveredNumber * 2)
				// Two sides must be computed (left and right).
				width += (nextToHoveredDimensions.width - normalDimensions.width) * nextToHoveredNumber * 2;
			else
				// Only one side must be computed (number of elements is low: the
				// floating increase will only plague one or the other side).
				width += (nextToHoveredDimensions.width - normalDimensions.width) * (getDockedElementsNumber() - 1);
			
			// Adds the height of the hovered component, as it has the biggest
			// length (and it is naturally bigger than the normal height, as set
			// as argument).
			height += hoveredDimensions.height;
			// Adds the width difference between the hovered size and the
			// normal size of panels.
			width += hoveredDimensions.width - normalDimensions.width;
		}
		else {
			// If the layout is not horizontal, then the height and width must
			// take the opposite values of these values.
			height +=
					normalDimensions.height * getDockedElementsNumber()
							+ gapBetweenComponents * (getDockedElementsNumber() - 1);
			
			// Worked example, vertical with normal height 40, next-to-hovered 50, hovered 60, gap
			// 5, 5 components and nextToHoveredNumber 1: 40*5 + 5*4 = 220, then 4 >= 2 adds
			// (50-40)*2 = 20, then the hovered term adds 60-40 = 20, giving 260 plus the border
			// insets. With 2 components only one neighbour can grow, so the else branch adds
			// (50-40)*1; with 1 component it adds nothing.
			if (getDockedElementsNumber() - 1 >= nextToHoveredNumber * 2)
				height += (nextToHoveredDimensions.height - normalDimensions.height) * nextToHoveredNumber * 2;
			else
				height += (nextToHoveredDimensions.height - normalDimensions.height) * (getDockedElementsNumber() - 1);
			
			// The cross-axis size is the hovered width, the largest a component can reach, so the
			// panel needs no extra room when one is hovered.
			width += hoveredDimensions.width;
			// Room is reserved for one hovered component's growth along the main axis.
			height += hoveredDimensions.height - normalDimensions.height;
		}
		
		// Sets the value as the preferred size.
		Dimension preferredSize = new Dimension(width, height);
		// The size is set explicitly instead of being left to GroupLayout, so it already covers
		// the widened state and the panel does not resize while components grow and shrink.
		this.setPreferredSize(preferredSize);
		this.revalidate();
	}
	
	/**
	 * Initialize the panel on position {@code panelIndex} in the docked
	 * components list: set its sizes, and finally adding the mouse event
	 * listeners. These will allow each docked components do do the
	 * animation on themselves, and do the right animation on floating
	 * components, if any.
	 * 
	 * @param panel
	 *            The component associated to this index in the list of docked
	 *            components.
	 * @param panelIndex
	 *            The index (position) of the component in the
	 *            {@link DockEffectPanel#dockedComponents} list.
	 */
	private void initComponent(final T panel, final int panelIndex) {
		// Set the normal dimensions to the panel, as it normally has this
		// dimension.
		panel.setPreferredSize(normalDimensions);
		// Minimum and maximum bracket the range the animations move between, normal to hovered;
		// the group layout itself uses only the preferred size.
		panel.setMinimumSize(normalDimensions);
		// Set the maximum size which will be used in animation.
		panel.setMaximumSize(hoveredDimensions);
		
		// Create a new listener which will handle the animations mouse events.
		panel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseExited(MouseEvent e) {
				// Animation: change the size of the component to revert it to
				// original dimensions.
				
				// Cancel the current component animation, if any.
				Animator currentAnimator = animationBuffer.getAnimator(panel);
				// Each component holds at most one animator in the buffer; cancelling it before
				// starting a new one stops two animators from writing preferredSize at the same
				// time, so the latest mouse event decides the target size.
				if (currentAnimator != null)
					currentAnimator.cancel();
				
				// Create a new animation and set the parameters: one
				// repetition, with a faster duration for collapsing
				// components to avoid a retraction too slow.
				currentAnimator = new Animator.Builder()
						.setRepeatCount(1)
						.setDuration(collapsingAnimationDuration, TimeUnit.MILLISECONDS)
							.addTarget(PropertySetter.getTarget(
								// The size must be reset to the normal dimension
								// from the current size to allow a progressive
								// animation.
								panel, "preferredSize", panel.getSize(), normalDimensions))
							.build();
				// Associate the component with the new animation to avoid
				// multiple different animations on the same component. The
				// animator can then be found easily.
				animationBuffer.setAnimator(panel, currentAnimator);
				// Started only after it is stored, so the next mouse event can find and cancel it.
				currentAnimator.start();
				
				// Now, some animations will be set on the elements adjacent to
				// the panel.
				for (int i = 1; i <= nextToHoveredNumber; ++i) {
					// The exited component collapses in collapsingAnimationDuration, 300 ms, while
					// its neighbours collapse over wideningAnimationDuration, 400 ms.
					int currentIndex;
					
					// Animation for the following panels.
					currentIndex = panelIndex + i;
					// Not negative and lower than maximum length.
					if (currentIndex >= 0 && currentIndex < dockedComponents.size()) {
						// Generics will avoid possible cast exceptions, as we
						// are always getting T instances.
						T currentPanel = dockedComponents.get(currentIndex);
						
						// Cancel the current component animation, if any.
						currentAnimator = animationBuffer.getAnimator(currentPanel);
						if (currentAnimator != null)
							currentAnimator.cancel();
						
						// Create a new animation and set the parameters: one
						// repetition, with the default duration for the next
						// panels collapsing.
						currentAnimator = new Animator.Builder()
							.setRepeatCount(1)
							.setDuration(wideningAnimationDuration, TimeUnit.MILLISECONDS)
								.addTarget(PropertySetter.getTarget(
									// The size must be reset to the normal
									// dimension from the current size to allow
									// a progressive animation.
									currentPanel, "preferredSize", currentPanel.getSize(), normalDimensions))
								.build();
						// Associate the component with the new animation to
						// avoid multiple different animations on the same
						// component. The animator can then be found easily.
						animationBuffer.setAnimator(currentPanel, currentAnimator);
						currentAnimator.start();
					}
					
					// Animation for the preceding panels.
					currentIndex = panelIndex - i;
					// Not negative and lower than maximum length.
					if (currentIndex >= 0 && currentIndex < dockedComponents.size()) {
						// Generics will avoid possible cast exceptions, as we
						// are always getting T instances.
						T currentPanel = dockedComponents.get(currentIndex);
						
						// Cancel the current component animation, if any.
						currentAnimator = animationBuffer.getAnimator(currentPanel);
						if (currentAnimator != null)
							currentAnimator.cancel();
						
						// Create a new animation and set the parameters: one
						// repetition, with the default duration for the next
						// panels collapsing.
						currentAnimator = new Animator.Builder()
							.setRepeatCount(1)
							.setDuration(wideningAnimationDuration, TimeUnit.MILLISECONDS)
								.addTarget(PropertySetter.getTarget(
									// The size must be reset to the normal
									// dimension from the current size to allow
									// a progressive animation.
									currentPanel, "preferredSize", currentPanel.getSize(), normalDimensions))
								.build();
						// Associate the component with the new animation to
						// avoid multiple different animations on the same
						// component. The animator can then be found easily.
						animationBuffer.setAnimator(currentPanel, currentAnimator);
						currentAnimator.start();
					}
				}
			}

			// When the pointer moves from one component to the next, the exit and enter events
			// both retarget the shared neighbours; because each retarget cancels the animator held
			// in the buffer, a neighbour ends up heading for the size set by the later event.
			@Override
			public void mouseEntered(MouseEvent e) {
				// Animation: change the size of the component to set it to
				// hovered dimensions.
				
				// Cancel the current component animation, if any.
				Animator currentAnimator = animationBuffer.getAnimator(panel);
				// As on exit, the running animator is cancelled first so only one animator drives
				// this component.
				if (currentAnimator != null)
					currentAnimator.cancel();
				
				// Create a new animation and set the parameters: one
				// repetition, with the default duration.
				currentAnimator = new Animator.Builder()
					.setRepeatCount(1)
					.setDuration(wideningAnimationDuration, TimeUnit.MILLISECONDS)
						.addTarget(PropertySetter.getTarget(
							// The size must be set to the hovered dimension
							// from the current size to allow a progressive
							// animation.
							panel, "preferredSize", panel.getSize(), hoveredDimensions))
						.build();
				// Associate the component with the new animation to avoid
				// multiple different animations on the same component. The
				// animator can then be found easily.
				animationBuffer.setAnimator(panel, currentAnimator);
				currentAnimator.start();

				// Now, some animations will be set on the elements adjacent to
				// the panel.
				for (int i = 1; i <= nextToHoveredNumber; ++i) {
					// Up to nextToHoveredNumber components are changed on each side; with
					// nextToHoveredNumber 1 and the hovered component at index 0, only index 1
					// changes, since index -1 fails the range check.
					int currentIndex;
					
					// Animation for the following panels.
					currentIndex = panelIndex + i;
					// Not negative and lower than maximum length.
					if (currentIndex >= 0 && currentIndex < dockedComponents.size()) {
						// Generics will avoid possible cast exceptions, as we
						// are always getting T instances.
						T currentPanel = dockedComponents.get(currentIndex);
						
						// Cancel the current component animation, if any.
						currentAnimator = animationBuffer.getAnimator(currentPanel);
						if (currentAnimator != null)
							currentAnimator.cancel();
						
						// Create a new animation and set the parameters: one
						// repetition, with the default duration for the next
						// panels zoom.
						currentAnimator = new Animator.Builder()
							.setRepeatCount(1)
							.setDuration(wideningAnimationDuration, TimeUnit.MILLISECONDS)
								.addTarget(PropertySetter.getTarget(
									// The size must be set to the next-to-hovered
									// dimension from the current size to allow
									// a progressive animation.
									currentPanel,
									"preferredSize",
									currentPanel.getSize(),
									nextToHoveredDimensions))
								.build();
						// Associate the component with the new animation to
						// avoid multiple different animations on the same
						// component. The animator can then be found easily.
						animationBuffer.setAnimator(currentPanel, currentAnimator);
						currentAnimator.start();
					}
					
					// Animation for the preceding panels.
					currentIndex = panelIndex - i;
					// Not negative and lower than maximum length.
					if (currentIndex >= 0 && currentIndex < dockedComponents.size()) {
						// Generics will avoid possible cast exceptions, as we
						// are always getting T instances.
						T currentPanel = dockedComponents.get(currentIndex);
						
						// Cancel the current component animation, if any.
						currentAnimator = animationBuffer.getAnimator(currentPanel);
						if (currentAnimator != null)
							currentAnimator.cancel();
						
						// Create a new animation and set the parameters: one
						// repetition, with the default duration for the next
						// panels zoom.
						currentAnimator = new Animator.Builder()
							.setRepeatCount(1)
							.setDuration(wideningAnimationDuration, TimeUnit.MILLISECONDS)
								.addTarget(PropertySetter.getTarget(
									// The size must be set to the next-to-hovered
									// dimension from the current size to allow
									// a progressive animation.
									currentPanel,
									"preferredSize",
									currentPanel.getSize(),
									nextToHoveredDimensions))
								.build();
						// Associate the component with the new animation to
						// avoid multiple different animations on the same
						// component. The animator can then be found easily.
						animationBuffer.setAnimator(currentPanel, currentAnimator);
						currentAnimator.start();
					}
				}
			}
		});
		
		// TODO
		// If the current component moves while the mouse still hovers it, the
		// animation should be actualized to keep matching the new component
		// position... But it implies to know if the mouse currently hovers the
		// current component.
		// A solution could be to install on the component a new 'mouse moved'
		// and 'mouse dragged' events which would actualize the floating effect
		// around the mouse if the mouse event's coordinates hovers the
		// component. This would be most optimal, as the effect would update
		// only if necessary, and only around the mouse.
		// We can't do with a mouse entered and mouse exited event, because the
		// effect would update every time the mouse exits and re-enters the
		// component. A static boolean saving the current status could be
		// implemented (hovered or not hovered), and could be taken into account
		// for the if... but it does not solve the case of the mouse that
		// remains over the component, and whose component is updated.
		
		// Add a PropertyChangeListener on the preferred size.
		panel.addPropertyChangeListener("preferredSize", new PropertyChangeListener() {
			// PropertySetter calls setPreferredSize on every animation tick, which fires this
			// "preferredSize" event; copying the value into the actual size lets the component's
			// own children follow at once, and revalidating the outer panel makes GroupLayout
			// place every component again.
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Any animation must set the panel size first, so that its
				// components can be displaced according to it.
				panel.setSize(panel.getPreferredSize());
				// And to show these changes...
				DockEffectPanel.this.revalidate();
			}
		});
	}
	

	/**
	 * Retrieves the normal dimensions of docked components.
	 * 
	 * @return A {@code Dimension} instance which contains the normal width and
	 *         height of every docked component.
	 */
	public Dimension getNormalDimensions() {
		return normalDimensions;
	}

	/**
	 * Retrieves the dimensions which the components of the next-to-hovered element
	 * should have.
	 * 
	 * @return A {@code Dimension} instance which contains the width and height
	 *         of the next-to-hovered elements, when there is a hover effect
	 *         which acts on the panel.
	 */
	public Dimension getNextToHoveredDimensions() {
		return nextToHoveredDimensions;
	}

	/**
	 * Retrieves the highest dimensions of the components, when the mouse is
	 * its hovering them.
	 * 
	 * @return A {@code Dimension} instance which contains the width and height
	 *         of a component that would be hovered by the mouse.
	 */
	public Dimension getHoveredDimensions() {
		return hoveredDimensions;
	}

	/**
	 * Retrieves the current panel layout. It cannot be {@code null}.
	 * 
	 * @return The {@code DockEffectLayout} instance which depicts the panel
	 *         layout.
	 */
	public DockEffectLayout getDockEffectLayout() {
		return layout;
	}

	/**
	 * Retrieves the number of pixels which separate two docked elements.
	 * 
	 * @return The gap between the docked components.
	 */
	public int getGapBetweenComponents() {
		return gapBetweenComponents;
	}

	/**
	 * Gets the current number of elements docked in the panel.
	 * 
	 * @return The number of currently docked components.
	 */
	public int getDockedElementsNumber() {
		// At least 1 after construction, since the constructor rejects dockedElementsNumber <= 0
		// and then adds that many components.
		return dockedComponents.size();
	}

	/**
	 * Retrieves the docked component currently associated with the index
	 * {@code index} (bounds included).
	 * 
	 * @param index
	 *            The index of the component which will be accessed. It must be
	 *            in range [0; {@code getDockedElementsNumber() - 1}].
	 * @return The docked component at this index.
	 * @throws IllegalArgumentException
	 *             If the index is not in the specified range.
	 */
	public T getDockedComponent(int index) throws IllegalArgumentException {
		// The range check runs before List.get, so an out-of-range index gives an
		// IllegalArgumentException that states the valid bounds instead of the list's
		// IndexOutOfBoundsException.
		if (index >= 0 && index < getDockedElementsNumber())
			return dockedComponents.get(index);
		// Else throws an exception.
		int indexMaxBound = getDockedElementsNumber() - 1;
		throw new IllegalArgumentException("The index must have a value in range [0;" + indexMaxBound + "].");
	}
	
	
	/**
	 * <p>
	 * This method will be called by the constructor for each initial insert
	 * in the docked elements list. It is a factory method for the component
	 * instantiation.
	 * </p>
	 * 
	 * <p>
	 * It also allows to know the index of the current new docked element, which
	 * can then be used to fill it.
	 * </p>
	 * 
	 * @param index
	 *            The index in the docked components list and in the real
	 *            panel display.
	 * @return A new instance of T, which will be added as a docked element.
	 */
	protected abstract T createComponent(int index);
	
}
