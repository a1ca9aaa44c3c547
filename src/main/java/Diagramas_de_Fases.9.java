import processing.core.PApplet;

public class Diagramas_de_Fases extends PApplet {

	

	public static void main(String[] args) {
		PApplet.main(new String[] { "--bgcolor=#FFFFFF", "Diagramas_de_Fases" });
	}
	
	

	class FloatNumberBox extends Textbox 
	{
		float Data;
		float MaxData;
		float MinData;
		float Epslon;
		int digsleft;
		int digsright;
		FloatNumberBox(int nposx, int nposy, int nwidth, int nheight, 
								 float nData, int stextsize, float maxdata, float mindata, 
								 float epslon, int digleft, int digright, float lborder, int textboxsize) 
				{
						super(nposx, nposy, nwidth, nheight, "", stextsize, lborder, textboxsize);
						// Bounds are clamped to about +/-1e38 so they stay inside float range, and
						// Epslon is kept at least 1e-44, near the smallest float subnormal.
						MaxData = (maxdata > 1e38f) ? 1e38f : maxdata;
						Epslon = (epslon < 1e-44f) ? 1e-44f : epslon;
						MinData = (mindata < -1e38f) ? -1e38f : mindata;
						digsleft = digleft;
						digsright = digright;
						Data = nData;
						// Values with magnitude under 1e6 are shown as fixed-point with a forced
						// sign via nfp; larger ones fall back to str(), with "+" added by hand so
						// positive text always starts with a sign character.
						typed = cursorbuffer = (abs(Data) < 1e6) ? nfp(FloatRound(Data, digsright), digsleft, digsright) : (Data > 0) ? "+" + str(Data) : str(Data);
						CursorCharIndex = typed.length();
						
						// Out-of-range values are clamped to the bound; the text and cursor are
						// rebuilt from the bound so they agree with Data.
						if(Data > MaxData)
						{
								typed = (abs(MaxData) < 1e6) ? nfp(FloatRound(MaxData, digsright), digsleft, digsright) : (MaxData > 0) ? "+" + str(MaxData) : str(MaxData);
								CursorCharIndex = typed.length();
								Data = MaxData;
						}
						if(Data < MinData)
						{
								typed = (abs(MinData) < 1e6) ? nfp(FloatRound(MinData, digsright), digsleft, digsright) : (MinData > 0) ? "+" + str(MinData) : str(MinData);
								CursorCharIndex = typed.length();
								Data = MinData;
						}
						// Anything within Epslon of zero, or NaN, becomes exactly 0, so tiny float
						// residue never shows up as text.
						if(abs(Data) <= Epslon || str(Data).equals("NaN")) 
						{
								typed = cursorbuffer = nfp(0,digsleft, digsright);
								CursorCharIndex = typed.length();
								Data = 0;
						}
				}
				
				public float FloatRound(float Value, float Rounder)
				{
						// Rounds to Rounder decimal places, e.g. Value 3.14159 with Rounder 2
						// gives round(314.159)/100 = 3.14.
						float RoundedValue = round(Value*pow(10,Rounder))/pow(10,Rounder);		
						return RoundedValue;
				}
				 
				public void keyPressed() 
				{ 
						if (OnFocus) KeyFilter();
				}
				
				public void mouseClicked() 
				{      		
						super.mouseClicked(); 
						// After focus is lost the text is rebuilt from Data and the cursor is put
						// at the middle of the string.
						if (!OnFocus)
						{
								typed = (abs(Data) < 1e6) ? nfp(FloatRound(Data, digsright), digsleft, digsright) : (Data > 0) ? "+" + str(Data) : str(Data);
								CursorCharIndex = typed.length()/2;
								cursorbuffer = typed.substring(0, CursorCharIndex);
						}
				}
				
				public void KeyFilter()
				{ 
						boolean blocked = false;
		    		
						switch(key)
						{
								case ENTER:
								case RETURN: OnFocus = false; break;
		    				
								case BACKSPACE:
								case DELETE: KeyControl(); 
										if (typed.length() ==0) 
										{
												typed = "0.0"; Data = 0; cursorbuffer = "0"; CursorCharIndex = 1;
										}
										// A trailing 'e' or sign left by a delete gets a '0'
										// appended so the text still parses as a number.
										if (CursorCharIndex > 1 && 
												(typed.charAt(CursorCharIndex-1) == 'e' || typed.charAt(CursorCharIndex-1) == 'E') 
												&& (typed.length() == CursorCharIndex))
										{
												typed = typed + '0';
										}
										if (CursorCharIndex > 1 && 
												(CursorCharIndex == typed.length()) && 
												(typed.charAt(CursorCharIndex-1) == '+' || typed.charAt(CursorCharIndex-1) == '-'))
										{
												typed = typed + '0';
										}
										// With a leading sign, a second sign right at the cursor
										// is removed, so at most one sign stays in front.
										if (typed.length() > CursorCharIndex && 
												(typed.charAt(0) == '+' || typed.charAt(0) == '-') && 
												(typed.charAt(CursorCharIndex) == '+' || typed.charAt(CursorCharIndex) == '-'))
										{
												typed = typed.substring(0,CursorCharIndex) + typed.substring(CursorCharIndex + 1, typed.length());
										}
										// Text that starts with an exponent, such as "e5" or
										// "-e5", gets a '1' mantissa inserted at the cursor and
										// the cursor moves past it.
										if (typed.length() > CursorCharIndex && 
												(typed.charAt(0) == 'e' || typed.charAt(0) == 'E' || 
												(typed.charAt(0) == '+' || typed.charAt(0) == '-') && 
												(typed.charAt(1) == 'e' || typed.charAt(1) == 'E')))
										{
												typed = typed.substring(0,CursorCharIndex) + '1' + typed.substring(CursorCharIndex, typed.length());
												CursorCharIndex++;
												cursorbuffer = typed.substring(0,CursorCharIndex); 	
										} 
										break;
		    				
								case '+':
								{
										// A sign is allowed only at the very start when no sign is
										// there yet, or right after an 'e'/'E'; any sign already
										// past index 0 blocks another one.
										if ((typed.charAt(0) == '-' || typed.charAt(0) == '+') && (CursorCharIndex == 1 || CursorCharIndex == 0)||(CursorCharIndex > 0 && 
												typed.charAt(CursorCharIndex-1) != 'e' && typed.charAt(CursorCharIndex-1) != 'E'))
										{
												blocked = true;
										}
			    									
										for (int i = 1; i < typed.length();i++) 
										{
												if ((typed.charAt(i) == '+'||typed.charAt(i) == '-')&& CursorCharIndex!=0)
												{
														blocked = true;    
												}
										}
			    						
										if (blocked == false) { KeyControl(); }
			    				
										break;
								}
				      		
								case '-':
								{ 
										if ((typed.charAt(0) == '-' || typed.charAt(0) == '+') && (CursorCharIndex == 1 || CursorCharIndex == 0) || 
												(CursorCharIndex > 0 && (typed.charAt(CursorCharIndex-1) != 'e' && typed.charAt(CursorCharIndex-1) != 'E')))
										{
												blocked = true;
										}
										for (int i = 1; i < typed.length();i++) 
										{
												if ((typed.charAt(i) == '-'||typed.charAt(i) == '+')&& CursorCharIndex!=0)
												{
														blocked = true;    
												}
										}
										if (blocked == false) { KeyControl(); }
										break;
								}

								case '.':
								{
										// Only one decimal point is allowed in the text.
										for (int i = 0; i < typed.length();i++) 
										{
												if (typed.charAt(i) == '.')
												{
														blocked = true;        
												}
										}
		    						
										if (blocked == false) {KeyControl(); Data = parseFloat(typed); }
										break;
								}
	      				
								case '0':
								case '1':
								case '2':
								case '3':
								case '4':
								case '5':
								case '6':
								case '7':
								case '8':
								case '9':
								{
										// A digit cannot be typed just in front of a sign
										// character.
										if (typed.length() > CursorCharIndex && 
												(typed.charAt(CursorCharIndex) == '+' || typed.charAt(CursorCharIndex) == '-')){blocked = true;}
								}
								// digits fall through to the coded-key handling
								case CODED:
								{
										println("oxe");
										switch(keyCode)
										{  		
												case UP:
												{
														int pointpos = -1; int epos = typed.length(); float Incremental;
														for (int i = 0; i < typed.length();i++) 
														{
																if (typed.charAt(i)=='.') {pointpos = i;}
																if (typed.charAt(i)=='e' || typed.charAt(i)=='E') {epos = i;}
														} 
														// Left of the exponent, UP adds one unit of the
														// place under the cursor. With "+12.50" and the
														// cursor at 4, pointpos 3 gives 10^-(4-3-1) = 1.
														if(CursorCharIndex <= epos) 
														{ 	 
																if (pointpos == -1 && CursorCharIndex != 0)
																{
																		Incremental = pow(10,typed.length()-CursorCharIndex);
																}
																else
																{
																		// Left of the point the exponent becomes positive,
																		// so a cursor at 1 with pointpos 3 gives 10^2 = 100.
																		Incremental = (CursorCharIndex <= pointpos) ? pow(10, -(CursorCharIndex-pointpos)) : pow(10, -(CursorCharIndex - pointpos - 1));
																}
																// A step that would reach MaxData is skipped rather
																// than clamped.
																Data += ((Data + Incremental) < MaxData) ? Incremental : 0;
																typed = (Data < 1e6) ? nfp(FloatRound(Data, digsright), digsleft, digsright) : (Data > 0) ? "+" + str(Data) : str(Data);
																if (CursorCharIndex > typed.length()) CursorCharIndex = typed.length();
																cursorbuffer = typed.substring(0,CursorCharIndex);
														}
														else
														{
																String auxstring = typed.substring(epos+1,typed.length());
																// Right of the 'e', the value is scaled by a power
																// of ten taken from the exponent digit under the
																// cursor; a negative exponent sign flips multiply to
																// divide.
																Incremental = pow(10, pow(10, auxstring.length()+1-(CursorCharIndex-epos)));
																if (auxstring.charAt(0) == '-') { Data /= Incremental; } else { Data *= Incremental; }
																typed = (Data < 1e6) ? nfp(FloatRound(Data,digsright),digsleft,digsright) : (Data > 0) ? "+" + str(Data) : str(Data);
																if (CursorCharIndex > typed.length()) CursorCharIndex = typed.length();
																cursorbuffer = typed.substring(0,CursorCharIndex); 
														} 
														break;
												}
    				  				
												case DOWN:
												{
														int pointpos = -1; int epos = typed.length(); float decremental;
														// The labelled block lets the mantissa branch leave
														// early; it mirrors UP, and a step that would reach
														// MinData is skipped.
														from:{
																for (int i = 0; i < typed.length();i++) 
																{ 
																		if (typed.charAt(i) == '.') {pointpos = i;}
																		if (typed.charAt(i) == 'e' || typed.charAt(i) == 'E') {epos = i;}
																} 
			    				  					
																if(CursorCharIndex <= epos) 
																{ 
																		if(pointpos == -1 && CursorCharIndex != 0)
																		{
																				decremental = pow(10,typed.length()-CursorCharIndex);
																		}
																		else
																		{
																				decremental = (CursorCharIndex <= pointpos) ? pow(10, -(CursorCharIndex - pointpos)) : pow(10, -(CursorCharIndex - pointpos - 1));
																		}
			    				  
																		Data -= ((Data - decremental) > MinData) ? decremental : 0;
																		typed = (Data < 1e6) ? nfp(FloatRound(Data, digsright), digsleft, digsright) : (Data > 0) ? "+" + str(Data) : str(Data);
																		if (CursorCharIndex > typed.length()) CursorCharIndex = typed.length();
																		cursorbuffer = typed.substring(0,CursorCharIndex); 
																		break from;	
																} 
																else 
																{	   			  
																		String auxstring = typed.substring(epos+1,typed.length());
																		decremental = pow(10, pow(10, auxstring.length()+1-(CursorCharIndex-epos)));
																		if (auxstring.charAt(0) == '-') { Data *= decremental; } else { Data /= decremental; }
																		typed = (Data<1e6) ? nfp(FloatRound(Data,digsright),digsleft,digsright) : (Data > 0) ? "+" + str(Data) : str(Data);
																		if (CursorCharIndex > typed.length()) CursorCharIndex = typed.length();
																		cursorbuffer = typed.substring(0,CursorCharIndex); 
																}
														}
														break;
												}
	    			  			
												default:
												{
														if (blocked == false) {KeyControl();}
														break;
												}
										}
										break;
								}
	    			 						
								case 'e':
								case 'E':
								{
										// Only one 'e'/'E' is allowed, and none may be put to the
										// left of a decimal point or comma.
										for (int i = 1; i < typed.length();i++) 
										{
												if (typed.charAt(i) == 'e' || typed.charAt(i) == 'E')
												{
														blocked = true;      
												}
												if (CursorCharIndex < typed.length())
												{
														for (int j = CursorCharIndex; j < typed.length(); j++)
														{
																if (typed.charAt(j) == '.' || typed.charAt(j) == ',')
																{
																		blocked = true;
																}
														}
												}
										}
	    						
										if (blocked == false)
										{
												KeyControl();
	    				
												// A new exponent at the end gets a '0' appended, and
												// one typed at the start or just after a sign gets a
												// '1' mantissa inserted before it, so the text stays
												// parseable.
												if (CursorCharIndex == typed.length()) { typed = typed + '0'; }
												if(CursorCharIndex == 1 || 
														typed.charAt(CursorCharIndex-2) == '+' || typed.charAt(CursorCharIndex-2) == '-')
												{
														typed = typed.substring(0, CursorCharIndex-1) + '1' + typed.substring(CursorCharIndex-1, typed.length());
														CursorCharIndex++;
														cursorbuffer = typed.substring(0,CursorCharIndex); 
												}
										}
										break;
								}
						}
    					
						// Every key ends with a reparse and clamp to [MinData, MaxData], so Data
						// stays in bounds while editing.
						Data = parseFloat(typed);
						if(Data > MaxData)
						{
								typed = cursorbuffer = (abs(MaxData) < 1e6) ? nfp(FloatRound(MaxData, digsright), digsleft, digsright) : (MaxData > 0) ? "+" + str(MaxData) : str(MaxData);
								CursorCharIndex = typed.length();
								Data = MaxData;
						}
						if(Data < MinData)
						{
								typed = cursorbuffer = (abs(MinData) < 1e6) ? nfp(FloatRound(MinData, digsright), digsleft, digsright) : (MinData > 0) ? "+" + str(MinData) : str(MinData);
								CursorCharIndex = typed.length();
								Data = MinData;
						}
						// Zero snapping and reformatting only happen once editing ends, so partial
						// input is not rewritten while the user is typing.
						if(!OnFocus) 
						{
								if(abs(Data) <= Epslon || str(Data).equals("NaN")) 
								{
										typed = cursorbuffer = str(0);
										CursorCharIndex = typed.length();
										Data = 0;
								}
								else 
								{
										typed = (abs(Data) < 1e6) ? nfp(FloatRound(Data, digsright), digsleft, digsright) : (Data > 0) ? "+" + str(Data) : str(Data);
										CursorCharIndex = typed.length()/2;
										cursorbuffer = typed.substring(0,CursorCharIndex);
								}
						}
	      
				}
	      
				public float getData()
				{
					return Data;
				}
				/**
				 * No clamp to MaxData or MinData is applied here; the cursor goes to the middle of
				 * the rebuilt text, as after a click.
				 */
				public void setData(float val)
				{
					Data = val; 
					typed = (abs(Data) < 1e6) ? nfp(FloatRound(Data, digsright), digsleft, digsright) : (Data > 0) ? "+" + str(Data) : str(Data);
					CursorCharIndex = typed.length()/2;
					cursorbuffer = typed.substring(0,CursorCharIndex);
				}
		}
}
