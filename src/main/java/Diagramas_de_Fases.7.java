import processing.core.PApplet;
import processing.core.PFont;

public class Diagramas_de_Fases extends PApplet {

	float xcursor = 70;
	float composicao;
	PFont fontText;
	int tipo = 0; // indica o tipo (1-CuNi, 2-PbSn, 3-FeC)
	String fase = "LÍQUIDO" ; // indica a fase em que estamos
	float linha1 = 0;
	float linha2 = 0;
	float xinicio = 0;
	float xfim = 0;
	float W2;
	String polyTable[][] = new String[10][2];
	int lang = 0;
	
	// Draws the phase table at (x, y) and fills it with the phases, fractions
	// and compositions of the current state.
	public void tabela (float x,float y) {
		stroke(0);

		// Outer frame of the phase table, 180 wide and 90 tall. Every text position below is an
		// offset from the same (x, y) corner.
		line(x,y,x+180,y);
		line(x,y+90,x+180,y+90);
		line(x+180,y,x+180,y+90);
		line(x,y,x,y+90);
		
		
		// Row borders: the header ends at y+25, the first phase row at y+60 and the second at
		// y+90.
		line(x,y+25,x+180,y+25);
		line(x,y+60,x+180,y+60);

		// Column borders at x+56 and x+105 split the table into phase name, fraction and
		// composition columns. The text x values 28, 80 and 142 are roughly the centres of these
		// columns.
		line(x+56,y,x+56,y+90);
		line(x+105,y,x+105,y+90);

		// The value 3 is Processing's CENTER, so every label is centred on its x coordinate.
		textAlign(3);
		textFont(fontText,12);
		textLeading(12);
		fill(200,60,60);
		// polyTable is indexed [row][lang]. Its second dimension is 2, so lang must be 0 or 1.
		text(polyTable[0][lang],x+28,y+18);
		
		fill(0);
		text(polyTable[1][lang],x+80,y+11);
		text(polyTable[2][lang],x+142,y+18);


			// tipo selects the alloy system. A value other than 1, 2 or 3 draws only the header
			// row.
			if (tipo==1) {
				// Branches are chosen with == on strings, which compares references. They only
				// match when fase is assigned from these same string literals, because Java
				// interns literals.
				if (fase=="LÍQUIDO") {  
					text(polyTable[3][lang],x+28,y+45);
					text("---",x+28,y+75);
					text("100",x+80,y+45);
					text("---",x+80,y+75);
					// nf(v,2,1) pads to at least two integer digits and one decimal place. For
					// example, 7.5 becomes "07.5".
					text(
							nf(100-composicao,2,1)+polyTable[5][lang]+"Ni\n"
							+nf(composicao,2,1)+polyTable[5][lang]+"Cu\n",
							x+142,y+45
					);
					text("---",x+142,y+75);
				  }
		
				if (fase=="LÍQUIDO+ALFA") {
					text(polyTable[3][lang],x+28,y+45);
					text(polyTable[4][lang],x+28,y+75);
					// W2 is the lever-rule fraction of the second phase, and the first phase gets
					// the rest. For example, W2=0.25 shows 75.0 and 25.0.
					text(nf((1-W2)*100,2,1),x+80,y+45);
					text(nf((W2)*100,2,1),x+80,y+75);
					// Tie-line ends linha1 and linha2 are screen x positions. They are mapped
					// linearly from the axis span xinicio..xfim onto 0..100. For example,
					// xinicio=70, xfim=670 and linha1=370 give 50.0.
					text(
							nf(100*(linha1-xinicio)/(xfim-xinicio),2,1)+polyTable[5][lang]+"Cu\n"+
							nf(100-100*(linha1-xinicio)/(xfim-xinicio),2,1)+polyTable[5][lang]+"Ni\n"
							,x+142,y+45
					);
					text(
							nf(100*(linha2-xinicio)/(xfim-xinicio),2,1)+polyTable[5][lang]+"Cu\n"+
							nf(100-100*(linha2-xinicio)/(xfim-xinicio),2,1)+polyTable[5][lang]+"Ni\n"
							,x+142,y+75
					);
				  }
		
				if (fase=="ALFA") {
					text(polyTable[4][lang],x+28,y+45);
					text("---",x+28,y+75);
					text("100",x+80,y+45);
					text("---",x+80,y+75);
					text("---",x+142,y+75);
					text(
							nf(100-composicao,2,1)+polyTable[5][lang]+"Ni\n"
							+nf(composicao,2,1)+polyTable[5][lang]+"Cu\n",
							x+142,y+45
					);
				  }
				}
			

			if (tipo==2) {
				if (fase=="LÍQUIDO") {  
					text(polyTable[3][lang],x+28,y+45);
					text("---",x+28,y+75);
					text("100",x+80,y+40);
					text("---",x+80,y+75);
					if (tipo==1) {
						text(
								nf(100-composicao,2,1)+polyTable[5][lang]+"Ni\n"
								+nf(composicao,2,1)+polyTable[5][lang]+"Cu\n",
								x+142,y+40
						);}
					if (tipo==2) {
						text(
								nf(100-composicao,2,1)+polyTable[5][lang]+"Pb\n"
								+nf(composicao,2,1)+polyTable[5][lang]+"Sn\n",
								x+142,y+40
						);}
					if (tipo==3) {
						text(
								nf(100-composicao,2,1)+polyTable[5][lang]+"Fe\n"
								+nf(composicao,2,1)+polyTable[5][lang]+"C\n",
								x+142,y+40
						);;}
					text("---",x+142,y+75);
				  }
		
				if (fase=="ALFA") {
					text(polyTable[4][lang],x+28,y+45);
					text("---",x+28,y+75);
					text("100",x+80,y+45);
					text("---",x+80,y+75);
					text("---",x+142,y+75);
					text(
							nf(100-composicao,2,1)+polyTable[5][lang]+"Pb\n"
							+nf(composicao,2,1)+polyTable[5][lang]+"Sn\n",
							x+142,y+45
					);
				  }
		
				if (fase=="BETA") {
					text(polyTable[6][lang],x+28,y+75);
					text("---",x+28,y+45);
					text("100",x+80,y+45);
					text("---",x+80,y+75);
					text("---",x+142,y+75);
					text(
							nf(100-composicao,2,1)+polyTable[5][lang]+"Pb\n"
							+nf(composicao,2,1)+polyTable[5][lang]+"Sn\n",
							x+142,y+75
					);
				  }
		
				if (fase=="LÍQUIDO+ALFA") {
					text(polyTable[3][lang],x+28,y+45);
					text(polyTable[4][lang],x+28,y+75);
					// In this system the W2 and 1-W2 columns are swapped relative to the other
					// two-phase cases.
					text(nf((W2)*100,2,1),x+80,y+45);
					text(nf((1-W2)*100,2,1),x+80,y+75);
					text(
							nf((100*(linha1-xinicio)/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Pb\n"+
							nf(100-(100*(linha1-xinicio)/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Sn\n"
							,x+142,y+45
					);
					text(
							nf((100*(linha2-xinicio)/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Pb\n"+
							nf(100-(100*(linha2-xinicio)/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Sn\n"
							,x+142,y+75
					);
				  }
		
				if (fase=="LÍQUIDO+BETA") {
					text(polyTable[3][lang],x+28,y+45);
					text(polyTable[6][lang],x+28,y+75);
					text(nf((1-W2)*100,2,1),x+80,y+45);
					text(nf((W2)*100,2,1),x+80,y+75);
					text(
							nf((100*(linha1-xinicio)/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Pb\n"+
							nf(100-(100*(linha1-xinicio)/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Sn\n"
							,x+142,y+45
					);
					text(
							nf((100*(linha2-xinicio)/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Pb\n"+
							nf(100-(100*(linha2-xinicio)/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Sn\n"
							,x+142,y+75
					);
				  }
		
				if (fase=="ALFA+BETA") {
					text(polyTable[4][lang],x+28,y+45);
					text(polyTable[6][lang],x+28,y+75);
					text(nf((1-W2)*100,2,1),x+80,y+45);
					text(nf(W2*100,2,1),x+80,y+75);
					text(
							nf(100*(linha1-xinicio)/(xfim-xinicio),2,1)+polyTable[5][lang]+"Pb\n"+
							nf(100-100*(linha1-xinicio)/(xfim-xinicio),2,1)+polyTable[5][lang]+"Sn\n"
							,x+142,y+45
					);
					text(
							nf(100*(linha2-xinicio)/(xfim-xinicio),2,1)+polyTable[5][lang]+"Pb\n"+
							nf(100-100*(linha2-xinicio)/(xfim-xinicio),2,1)+polyTable[5][lang]+"Sn\n"
							,x+142,y+75
					);
					// Microstructure subtable, shown below the main table in the alpha+beta field
					// only.
					fill(200,60,60);
					text("Microestrutura",x+53,y+111);
					fill(0);
					text("Fração(%p)",x+140,y+113);
					// Above 181 and up to 661, the alloy crosses the eutectic line, so the
					// subtable has three rows. Otherwise it has two rows: the primary phase plus
					// precipitate.
					if (xcursor>181 && xcursor<=661) {
						line(x,y+95,x+180,y+95);
						line(x,y+190,x+180,y+190);
						line(x+180,y+95,x+180,y+190);
						line(x,y+95,x,y+190);
						
						line(x,y+118,x+180,y+118);
						line(x,y+142,x+180,y+142);
						line(x,y+166,x+180,y+166);
						line(x+100,y+95,x+100,y+190);
						
						text("Eutética",x+53,y+133);
						// 444 is the cursor position that splits the hypo side from the hyper
						// side. The eutectic fraction uses a lever on each side: 263 px on the
						// left and 220 px on the right. For example, xcursor=312.5 gives
						// (312.5-181)/263 = 50.0.
						if (xcursor<444) {
							text(nf(100*(xcursor-181)/263,2,1),x+140,y+133);
						} else {
							text(nf(100*(666-xcursor)/220,2,1),x+140,y+133);}
						
						if (xcursor<444) {
							text("Alfa\nPró-eutética",x+53,y+153);
							text(nf(100*(444-xcursor)/263,2,1),x+140,y+158);
						} else {
							text("Beta\nPró-eutética",x+53,y+153);
							text(nf(100*(xcursor-444)/220,2,1),x+140,y+158);}
						
						if (xcursor<444) {
							text("Alfa\nEutética",x+53,y+177);
							// Eutectic alpha is the eutectic fraction scaled by 263/483.
							text(nf(100*(xcursor-181)/263*263/483,2,1),x+140,y+183);
						} else {
							text("Beta\nEutética",x+53,y+177);
							text(nf(100*(666-xcursor)/222*263/483,2,1),x+140,y+183);}
						
						
					} else {
						line(x,y+95,x+180,y+95);
						line(x+180,y+95,x+180,y+166);
						line(x,y+95,x,y+166);
						
						line(x,y+118,x+180,y+118);
						line(x,y+142,x+180,y+142);
						line(x,y+166,x+180,y+166);
						line(x+100,y+95,x+100,y+166);
						
						// Neither branch matches at exactly 181, so the two-row grid is then drawn
						// without labels.
						if (xcursor<181) {
							text("Alfa",x+60,y+133);
							text(nf(100*(1-W2),2,1),x+140,y+133);
							
							text("Beta\nPrecipitado",x+60,y+153);
							text(nf(100*(W2),2,1),x+140,y+158);
						}	
						if (xcursor>661) {
							text("Beta",x+60,y+133);
							text(nf(100*(W2),2,1),x+140,y+133);
							
							text("Alfa\nPrecipitado",x+60,y+153);
							text(nf(100*(1-W2),2,1),x+140,y+158);
						}					
					}
				}
				
				
				
			}
			
			// Fe-C compositions map the axis span onto 0..6.7 %C instead of 0..100. For example,
			// halfway along the axis gives 3.35.
			if (tipo==3) {
								
				if (fase=="FERRITA (ALFA)") {
					text(polyTable[4][lang],x+28,y+45);
					text("---",x+28,y+75);
					text("100",x+80,y+45);
					text("---",x+80,y+75);
					text("---",x+142,y+75);
					text(
							nf(100-composicao,2,1)+polyTable[5][lang]+"Fe\n"
							+nf(composicao,2,1)+polyTable[5][lang]+"C\n",
							x+142,y+45
					);
				  }
				if (fase=="AUSTENITA") {
					text(polyTable[7][lang],x+28,y+45);
					text("---",x+28,y+75);
					text("100",x+80,y+45);
					text("---",x+80,y+75);
					text("---",x+142,y+75);
					text(
							nf(100-composicao,2,1)+polyTable[5][lang]+"Fe\n"
							+nf(composicao,2,1)+polyTable[5][lang]+"C\n",
							x+142,y+45
					);
				  }
				
				if (fase=="FERRITA (DELTA)") {
					text(polyTable[8][lang],x+28,y+45);
					text("---",x+28,y+75);
					text("100",x+80,y+45);
					text("---",x+80,y+75);
					text("---",x+142,y+75);
					if (tipo==1) {
						text(
								nf(100-composicao,2,1)+polyTable[5][lang]+"Ni\n"
								+nf(composicao,2,1)+polyTable[5][lang]+"Cu\n",
								x+142,y+75
						);}
					if (tipo==2) {
						text(
								nf(100-composicao,2,1)+polyTable[5][lang]+"Pb\n"
								+nf(composicao,2,1)+polyTable[5][lang]+"Sn\n",
								x+142,y+45
						);}
					}

				if (fase=="BETA") {
					text(polyTable[6][lang],x+28,y+75);
					text("---",x+28,y+45);
					text("100",x+80,y+75);
					text("---",x+80,y+45);
					text("---",x+142,y+45);
					text(
							nf(100-composicao,2,1)+polyTable[5][lang]+"Pb\n"
							+nf(composicao,2,1)+polyTable[5][lang]+"Sn\n",
							x+142,y+75);
				  }

				if (fase=="AUSTENITA+CEMENTITA") {
					text(polyTable[7][lang],x+28,y+45);
					text(polyTable[9][lang],x+28,y+75);
					text(nf((1-W2)*100,2,1),x+80,y+45);
					text(nf((W2)*100,2,1),x+80,y+75);
					text(
							nf(100-((linha1-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"Fe\n"
							+nf(((linha1-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"C\n"
							,x+142,y+45
					);
					// One end of the tie line is always fixed at 6.7 %C and 93.3 %Fe.
					text(
							"93.3"+polyTable[5][lang]+"Fe\n"
							+"6.7"+polyTable[5][lang]+"C\n"
							,x+142,y+75
					);
					// Two cursor ranges select the ledeburite breakdown: 266..463 on one side and
					// 463 and up on the other. Each uses its own pixel span, 197 or 215.
					if (xcursor>=266 && xcursor<463) {
						fill(200,60,60);
						text("Microestrutura",x+53,y+111);
				
						fill(0);
						text("Fração(%p)",x+140,y+113);
				
						line(x,y+95,x+180,y+95);
						line(x,y+190,x+180,y+190);
						line(x+180,y+95,x+180,y+190);
						line(x,y+95,x,y+190);
						
						line(x,y+118,x+180,y+118);
						line(x,y+142,x+180,y+142);
						line(x,y+166,x+180,y+166);
						line(x+100,y+95,x+100,y+190);
						
						text("Ledeburita",x+53,y+133);
						text("Austenita\nPró-eutética",x+53,y+153);
						text("Austenita\nLedebúrica",x+53,y+177);
						text(nf((100*(xcursor-266)/197),2,1),x+140,y+133);
						text(nf((100*(1-((xcursor-266)/197))),2,1),x+140,y+155);
						// 0.415 scales the ledeburite fraction into this row. For example,
						// xcursor=364.5 gives 50.0 for ledeburite and 20.75 for this row.
						text(nf((0.415f*(100*((xcursor-266)/197))),2,1),x+140,y+177);
						}
					
					if (xcursor>=463) {
						fill(200,60,60);
						text("Microestrutura",x+53,y+111);
				
						fill(0);
						text("Fração(%p)",x+140,y+113);
				
						line(x,y+95,x+180,y+95);
						line(x,y+190,x+180,y+190);
						line(x+180,y+95,x+180,y+190);
						line(x,y+95,x,y+190);
						
						line(x,y+118,x+180,y+118);
						line(x,y+142,x+180,y+142);
						line(x,y+166,x+180,y+166);
						line(x+100,y+95,x+100,y+190);
						
						text("Ledeburita",x+53,y+133);
						text("Cementita\nPró-eutética",x+53,y+153);
						text("Cementita\nLedebúrica",x+53,y+177);
						text(nf((100*(xcursor-463)/215),2,1),x+140,y+155);
						text(nf((100*(1-(xcursor-463)/215)),2,1),x+140,y+133);
						text(nf((0.415f*(100*((xcursor-463)/215))),2,1),x+140,y+177);
						}

				  }
				

				// TABELA DE TRANSFORMAÇÃO DE FASES
				if (fase=="TRANSIÇÃO\nDE FASES") {
					text("---",x+28,y+45);
					text("---",x+28,y+75);
					text("---",x+80,y+45);
					text("---",x+80,y+75);
					text("---",x+142,y+45);
					text("---",x+142,y+75);
				  }



				if (fase=="LÍQUIDO+CEMENTITA") {
					text(polyTable[3][lang],x+28,y+45);
					text(polyTable[9][lang],x+28,y+75);
					text(nf((1-W2)*100,2,1),x+80,y+45);
					text(nf((W2)*100,2,1),x+80,y+75);
					text(
							nf((linha1-xinicio)*6.7f/(xfim-xinicio),2,1)+polyTable[5][lang]+"Fe\n"
							+nf(100-((linha1-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"C\n",
							x+142,y+45
					);
					text(
							"93.3"+polyTable[5][lang]+"Fe\n"
							+"6.7"+polyTable[5][lang]+"C\n"
							,x+142,y+75
					);
				  }

				if (fase=="LÍQUIDO+AUSTENITA") {
					text(polyTable[3][lang],x+28,y+45);
					text(polyTable[7][lang],x+28,y+75);
					text(nf((W2)*100,2,1),x+80,y+45);
					text(nf((1-W2)*100,2,1),x+80,y+75);
					text(
							nf((linha1-xinicio)*6.7f/(xfim-xinicio),2,1)+polyTable[5][lang]+"Fe\n"
							+nf(100-((linha1-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"C\n",
							x+142,y+45
					);
					text(
							nf((linha2-xinicio)*6.7f/(xfim-xinicio),2,1)+polyTable[5][lang]+"Fe\n"
							+nf(100-((linha2-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"C\n",
							x+142,y+75
					);
				  }

				if (fase=="LÍQUIDO+FERRITA (DELTA)") {
					text(polyTable[3][lang],x+28,y+45);
					text(polyTable[7][lang],x+28,y+75);
					text(nf((W2)*100,2,1),x+80,y+45);
					text(nf((1-W2)*100,2,1),x+80,y+75);
					text(
							nf((linha1-xinicio)*6.7f/(xfim-xinicio),2,1)+polyTable[5][lang]+"Fe\n"
							+nf(100-((linha1-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"C\n",
							x+142,y+45
					);
					text(
							nf((linha2-xinicio)*6.7f/(xfim-xinicio),2,1)+polyTable[5][lang]+"Fe\n"
							+nf(100-((linha2-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"C\n",
							x+142,y+75
					);
				  }

				if (fase=="FERRITA (ALFA)+AUSTENITA") {
					text(polyTable[4][lang],x+28,y+45);
					text(polyTable[7][lang],x+28,y+75);
		
					text(nf((1-W2)*100,2,1),x+80,y+45);
					text(nf((W2)*100,2,1),x+80,y+75);
					text(
							nf((linha1-xinicio)*6.7f/(xfim-xinicio),2,1)+polyTable[5][lang]+"Fe\n"
							+nf(100-((linha1-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"C\n",
							x+142,y+45
					);
					text(
							nf((linha2-xinicio)*6.7f/(xfim-xinicio),2,1)+polyTable[5][lang]+"Fe\n"
							+nf(100-((linha2-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"C\n",
							x+142,y+75
					);
				  }
		
				if (fase=="LÍQUIDO") {
					text(polyTable[3][lang],x+28,y+45);
					text("---",x+28,y+75);
					text("100",x+80,y+45);
					text("---",x+80,y+75);
					text(
							nf(100-composicao,2,1)+polyTable[5][lang]+"Fe\n"
							+nf(composicao,2,1)+polyTable[5][lang]+"C\n",
							x+142,y+45
					);
					text("---",x+142,y+75);
				  }

				// Pearlite fractions come from the lever between linha1 and linha2 at the cursor.
				// For example, linha1=100, linha2=200 and xcursor=125 give 75.0 for ferrite and
				// 25.0 for cementite.
				if (fase=="PERLITA") {
					text("Ferrita\nAlfa",x+28,y+45);
					text(polyTable[9][lang],x+28,y+75);
					text(
							nf(100*(1-((xcursor-linha1)/(linha2-linha1))),2,1),x+80,y+45
					);
					text(nf(100*((xcursor-linha1)/(linha2-linha1)),2,1),x+80,y+75
					);
					text(
							nf((linha1-xinicio)*6.7f/(xfim-xinicio),2,1)+polyTable[5][lang]+"Fe\n"
							+nf(100-((linha1-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"C\n",
							x+142,y+45
					);
					text(
							nf((linha2-xinicio)*6.7f/(xfim-xinicio),2,1)+polyTable[5][lang]+"Fe\n"
							+nf(100-((linha2-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"C\n",
							x+142,y+75
					);
					fill(200,60,60);
					text("Microestrutura",x+53,y+111);
					fill(0);
					text("Fração(%p)",x+140,y+113);
					line(x,y+95,x+180,y+95);
					line(x,y+190,x+180,y+190);
					line(x+180,y+95,x+180,y+190);
					line(x,y+95,x,y+190);
					
					line(x,y+118,x+180,y+118);
					line(x,y+142,x+180,y+142);
					line(x,y+166,x+180,y+166);
					line(x+100,y+95,x+100,y+190);
						// The cursor bands 80..140, 140..266, 266..463 and 463 and up each pick
						// their own microstructure rows. The bands are tested in order and do not
						// overlap.
						if (xcursor<140) {
							text("Perlita",x+53,y+133);
							text("Ferrita\nPró-eutetóide",x+53,y+153);
							text("Ferrita\nPerlitica",x+53,y+177);
							// On a 60 px span, xcursor=110 gives 50.0 for pearlite and 44.0 for
							// pearlitic ferrite, which is 0.88 of the pearlite fraction.
							text(nf(100*((xcursor-80)/60),2,1),x+140,y+133);
							text(nf(100*(1-((xcursor-80)/60)),2,1),x+140,y+153);
							text(nf((100*0.88f*((xcursor-80)/60)),2,1),x+140,y+177);
							}			
						if (xcursor<266 && xcursor>=140) {
							text("Perlita",x+53,y+133);
							text("Cementita\nPró-eutetóide",x+53,y+153);
							text("Cementita\nPerlitica",x+53,y+177);
							// Pro-eutectoid cementite and pearlite are measured against the same
							// 538 px span ending at 678, so the two values add up to 100.
							text(nf(100*((678-xcursor)/538),2,1),x+140,y+133);
							text(nf(100*((xcursor-140)/538),2,1),x+140,y+155);
							// Pearlitic cementite is 0.12 of the pearlite fraction, the complement
							// of the 0.88 used for ferrite.
							text(nf((0.12f*(100*(678-xcursor)/538)),2,1),x+140,y+177);
							}

						if (xcursor>=266 && xcursor<463) {
							text("Perlita",x+53,y+133);
							text("Ledeburita",x+53,y+153);
							text(nf(100*((xcursor-266)/197),2,1),x+140,y+155);
							text(nf(100*(1-((xcursor-266)/197)),2,1),x+140,y+133);
							text("Cementita\nPerlítica",x+53,y+177);
							text(nf(100*(1-((xcursor-266)/197))*(0.12f),2,1),x+140,y+177);
							}

						if (xcursor>=463) {
							text("Perlita",x+53,y+133);
							text("Ledeburita",x+53,y+153);
							text(nf(100*((xcursor-463)/215),2,1),x+140,y+133);
							text(nf(100*(1-((xcursor-463)/215)),2,1),x+140,y+155);
							text("Cementita\nPerlítica",x+53,y+177);
							text(nf((100*(xcursor-463)/215)*(0.12f),2,1),x+140,y+177);
							}
				  }
		
				if (fase=="FERRITA (DELTA)+AUSTENITA") {
					text(polyTable[8][lang],x+28,y+45);
					text(polyTable[7][lang],x+28,y+75);
		
					text(nf((1-W2)*100,2,1),x+80,y+45);
					text(nf((W2)*100,2,1),x+80,y+75);
					// In this phase the two composition texts go to the opposite rows from the
					// other Fe-C two-phase cases: linha1 to the bottom row and linha2 to the top.
					text(
							nf((linha1-xinicio)*6.7f/(xfim-xinicio),2,1)+polyTable[5][lang]+"Fe\n"
							+nf(100-((linha1-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"C\n",
							x+142,y+75
					);
					text(
							nf((linha2-xinicio)*6.7f/(xfim-xinicio),2,1)+polyTable[5][lang]+"Fe\n"
							+nf(100-((linha2-xinicio)*6.7f/(xfim-xinicio)),2,1)+polyTable[5][lang]+"C\n",
							x+142,y+45
					);
				  }

				}
		    
	}
}
