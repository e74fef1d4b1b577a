package aeym.swingLibs.dockEffect;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import org.jdesktop.core.animation.timing.Animator;

/**
 * This class acts as a buffer to save the current animations which have been
 * associated with Swing components.
 * 
 * @param <T>
 *            The type of elements which can have an associated animator
 */
public class DockEffectAnimationBuffer<T extends Component> {
	
	/**
	 * A map which links Swing components to their associated animators.
	 */
	private Map<T, Animator> animators;
	
	
	/**
	 * Create a new {@link DockEffectAnimationBuffer}, which is initially empty.
	 */
	public DockEffectAnimationBuffer() {
		animators = new HashMap<T, Animator>();
	}
	
	/**
	 * Associate the specified animator with the specified component.
	 * 
	 * @param component
	 *            A Swing component
	 * @param animator
	 *            the animator to which the component should be linked
	 */
	public void setAnimator(T component, Animator animator) {
		// Replaces any earlier animator for the component without stopping it, so the caller must
		// cancel the old one first, as DockEffectPanel does.
		animators.put(component, animator);
	}
	
	/**
	 * Retrieves the animator associated with the specified Swing component.
	 * 
	 * @param component
	 *            A Swing component
	 * @return The animator linked to the component in parameter, or {@code null}
	 *         if there is no such animator, either because the component has
	 *         not been insert in the buffer, or because it has no associated
	 *         animator.
	 */
	public Animator getAnimator(T component) {
		// Returns null for a component never stored; entries are never removed, so a finished
		// animator is still returned until it is replaced.
		return animators.get(component);
	}
	
}
