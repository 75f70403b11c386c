/*
 * Variant of PostStateCondition that sets the post state after the single-argument constructor and
 * uses the same delegating validity check.
 */
package unnamed;

public class PostStateConditionAlt extends PostStateCondition {
	public PostStateConditionAlt(String instance, BasePlaybackState post) {
		super(instance);
		this.postState = post;
	}

	public PostStateConditionAlt(String instance) {
		super(instance);
	}

	public boolean isValid() {
		if (postState != null) {
			return postState.isValid();
		} else {
			return true;
		}
	}
}
