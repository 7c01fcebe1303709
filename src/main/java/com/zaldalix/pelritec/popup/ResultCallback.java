package com.zaldalix.pelritec.popup;

import com.zaldalix.pelritec.scene.ActionCallback;

import org.andengine.entity.IEntity;

final class ResultCallback implements ActionCallback
{
	final ResultFadeListener owner;

	private final IEntity entity;

	ResultCallback(ResultFadeListener owner, IEntity entity)
	{
		this.owner = owner;
		this.entity = entity;
	}

	@Override
	public final void onBegin()
	{
	}

	/**
	 * Retry reports onRetryChosen and home reports onHomeChosen, both only after the panel
	 * has hidden. Any other entity triggers nothing.
	 */
	@Override
	public final void onComplete()
	{
		// enable touch
		owner.owner.panel.enableTouch();
		// determine which button was touched and call back
		if (entity.equals(owner.owner.panel.retryButton))
		{
			if (owner.owner.panel.callback != null)
				owner.owner.panel.callback.onRetryChosen();
		} else if (entity.equals(owner.owner.panel.homeButton))
		{
			if (owner.owner.panel.callback != null)
				owner.owner.panel.callback.onHomeChosen();
		}
	}
}
