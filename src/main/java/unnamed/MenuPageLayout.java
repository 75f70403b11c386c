/*
 * Places the menu page's controls at fixed pixel coordinates: titles, the audio and subtitle
 * button groups with their members, the menu buttons, arrows, a text label and the commentary
 * confirmation messages. Each control is looked up by name in the presentation and positioned only
 * when found, so a missing control is skipped rather than failing. Display-only views (titles,
 * arrows, the label) are made non-focusable. Members of a group are looked up only when the group
 * itself exists.
 */
package unnamed;

public class MenuPageLayout extends BaseLayout
{
	public void layoutElements()
	{
 		ButtonView menuTitle = (ButtonView)presentation.findControl("menuTitle");
		if(menuTitle != null)
		{
			menuTitle.setFocusable(false);
			menuTitle.setPosition(1536 - 3, 53);
		}

 		ButtonView audTitle = (ButtonView)presentation.findControl("audTitle");
		if(audTitle != null)
		{
			audTitle.setFocusable(false);
			audTitle.setPosition(1549, 129);
		}

 		ButtonView subTitle = (ButtonView)presentation.findControl("subTitle");
		if(subTitle != null)
		{
			subTitle.setFocusable(false);
			subTitle.setPosition(1528, 129);
		}

		ButtonGroup audioList = (ButtonGroup)presentation.findControl("audioList");
		if(audioList != null)
		{
			// Group members are found by name in the whole presentation, not through the group.
			Button engAudio = (Button)presentation.findControl("eng_AudioStream1");
			if(engAudio != null)
			{
				engAudio.setPosition(30, 0);
			}
			Button spaAudio = (Button)presentation.findControl("spa_AudioStream2");
			if(spaAudio != null)
			{
				spaAudio.setPosition(8, 64);
			}
			Button fraAudio = (Button)presentation.findControl("fra_AudioStream3");
			if(fraAudio != null)
			{
				fraAudio.setPosition(00, 136);
			}
			ButtonContainer acomDir = (ButtonContainer)presentation.findControl("eng_ACOM_DIR_");
			if(acomDir != null)
			{
				ButtonView acomDirContainerText = (ButtonView)presentation.findControl("eng_ACOM_DIR_containerText");
				Button acomDirOn = (Button)presentation.findControl("eng_ACOM_DIR_on");
				if(acomDirOn != null)
				{
		 			// On and off buttons share the same depth and row (y 72); off sits 95 px right
		 			// of on (213 - 118).
		 			acomDirOn.setDepth(100);
					acomDirOn.setPosition(118, 72);
				}
				Button acomDirOff = (Button)presentation.findControl("eng_ACOM_DIR_off");
				if(acomDirOff != null)
				{
		 			acomDirOff.setDepth(100);
					acomDirOff.setPosition(213, 72);
				}
 				// The container's margin is cleared before it is positioned.
 				acomDir.setMargin(0);
				acomDir.setPosition(15, 203);
			}
			ButtonContainer acomAct = (ButtonContainer)presentation.findControl("eng_ACOM_ACT_");
			if(acomAct != null)
			{
				ButtonView acomActContainerText = (ButtonView)presentation.findControl("eng_ACOM_ACT_containerText");
				Button acomActOn = (Button)presentation.findControl("eng_ACOM_ACT_on");
				if(acomActOn != null)
				{
		 			acomActOn.setDepth(100);
					// Same column layout as the first option pair, one row lower at y 102.
					acomActOn.setPosition(118, 102);
				}
				Button acomActOff = (Button)presentation.findControl("eng_ACOM_ACT_off");
				if(acomActOff != null)
				{
		 			acomActOff.setDepth(100);
					acomActOff.setPosition(213, 102);
				}
 				acomAct.setMargin(0);
				acomAct.setPosition(15, 343);
			}
			audioList.setPosition(1370, 199);
		}

		ButtonGroup subtitleList = (ButtonGroup)presentation.findControl("subtitleList");
		if(subtitleList != null)
		{
			Button engSubtitle = (Button)presentation.findControl("eng_PGStream1");
			Button spaSubtitle = (Button)presentation.findControl("spa_PGStream2");
			if(spaSubtitle != null)
			{
				spaSubtitle.setPosition(31, 65);
			}
			Button fraSubtitle = (Button)presentation.findControl("fra_PGStream3");
			if(fraSubtitle != null)
			{
				fraSubtitle.setPosition(22, 137);
			}
			Button none = (Button)presentation.findControl("none");
			if(none != null)
			{
				none.setPosition(71, 204);
			}
			subtitleList.setPosition(1480, 198);
		}

		Button audioMenu = (Button)presentation.findControl("AudioMenu");
		if(audioMenu != null)
		{
			audioMenu.setPosition(1552, 921);
		}

		Button subtitleMenu = (Button)presentation.findControl("SubtitleMenu");
		if(subtitleMenu != null)
		{
			subtitleMenu.setPosition(1533, 921);
		}

		Button resumeMovie = (Button)presentation.findControl("ResumeMovie");
		if(resumeMovie != null)
		{
			resumeMovie.setPosition(1491, 981);
		}

		ButtonView prevArrow = (ButtonView)presentation.findControl("prev_arrow");
		if(prevArrow != null)
		{
			prevArrow.setFocusable(false);
			// Resolves to (1594, 140); the next arrow shares x 1594 at y 979.
			prevArrow.setPosition(1536 + 58, 50 + 90);
		}

		ButtonView nextArrow = (ButtonView)presentation.findControl("next_arrow");
		if(nextArrow != null)
		{
			nextArrow.setFocusable(false);
			nextArrow.setPosition(1536 + 58, 960 + 19);
		}

		ButtonView sdhText = (ButtonView)presentation.findControl("sdh_Text_1");
		if(sdhText != null)
		{
			sdhText.setFocusable(false);
			sdhText.setPosition(1409, 846 + 0);
		}

		// the commentaries' confirmations: the cut's name, then OK and cancel in a row
		String[] messages = { "commentaryTheatricalMessage", "commentaryExtendedMessage" };
		for (int i = 0; i < messages.length; i++)
		{
			ButtonContainer message = (ButtonContainer)presentation.findControl(messages[i]);
			if(message != null)
			{
				// Children are addressed by index, so each message needs at least three children.
				message.getChild(0).setPosition(40, 20);
				message.getChild(1).setPosition(471, 12);
				message.getChild(2).setPosition(646, 16);
				message.setPosition(1094, 954);
				// The same background is applied to both message containers.
				message.setBackground("resume_popup_wide_bg_bt2020_hdr");
			}
		}

	}

}
