/*
 * Places the special features screen's title, scroll arrows and a scrollable list of seven feature
 * buttons. Coordinates are written as base plus offset: the title's 1536 − 13, 50 + 3 gives (1523,
 * 53), and the arrows' 1536 + 58 gives x 1594. Missing ids are skipped, and the list group is made
 * scrollable and then placed at (1414, 132).
 */
package unnamed;

public class SpecialFeaturesLayout extends BaseLayout
{
	public void layoutElements()
	{
 		ButtonView specialFeaturesTitle = (ButtonView)presentation.findControl("specialFeaturesTitle");
		if(specialFeaturesTitle != null)
		{
			specialFeaturesTitle.setPosition(1536 - 13, 50 + 3);
		}

 		ButtonView prevArrow = (ButtonView)presentation.findControl("prev_arrow");
		if(prevArrow != null)
		{
			prevArrow.setPosition(1536 + 58, 50 + 90);
		}

 		ButtonView nextArrow = (ButtonView)presentation.findControl("next_arrow");
		if(nextArrow != null)
		{
			nextArrow.setPosition(1536 + 58, 960 + 19);
		}

		ButtonGroup specialFeaturesList = (ButtonGroup)presentation.findControl("specialFeaturesList");
		if(specialFeaturesList != null)
		{
			// This list uses the play all id with the _1 suffix, which MainMenuLayout does not
			// place.
			Button playAllSF = (Button)presentation.findControl("SF_FeaturedBonus_PlayAll_1");
			if(playAllSF != null)
			{
				playAllSF.setPosition(123, 0);
			}

			Button dScenesButton = (Button)presentation.findControl("ExtrasMenu_DeletedScenes");
			if(dScenesButton != null)
			{
				// Below the play all row the buttons step down by 67 (231, 298, 365, 432) except
				// the first gap, 97 from 67 to 164; their x offsets vary per button.
				dScenesButton.setPosition(51, 67);
			}
			Button dMakingOfButton = (Button)presentation.findControl("SF_02_MakingOf");
			if(dMakingOfButton != null)
			{
				dMakingOfButton.setPosition(60, 164);
			}
			Button dShizButton = (Button)presentation.findControl("SF_03_WelcomeToShiz");
			if(dShizButton != null)
			{
				dShizButton.setPosition(52, 231);
			}
			Button dLegacyButton = (Button)presentation.findControl("SF_04_WickedLegacy");
			if(dLegacyButton != null)
			{
				dLegacyButton.setPosition(45, 298);
			}
			Button dWizardButton = (Button)presentation.findControl("SF_05_WonderfulWizard");
			if(dWizardButton != null)
			{
				// 00 is the integer 0, so this is the only list button at x 0.
				dWizardButton.setPosition(00, 365);
			}
			Button featComment = (Button)presentation.findControl("ExtrasMenu_FeatCommentary");
			if(featComment != null)
			{
				featComment.setPosition(12, 432);
			}

	 		specialFeaturesList.setScrollable(true);
	 		specialFeaturesList.setPosition(1414, 132);
		}
	}
}
